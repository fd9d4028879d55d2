/*
 * Defines how a banner page view is created and how an item's data is bound to it.
 */
package com.rallabex.wmenggame.widget.banner.holder;

import android.content.Context;
import android.view.View;

public interface MZViewHolder<T> {
    /**
     * 创建View
     */
    View createView(Context context);

    /**
     * 绑定数据
     */
    void onBind(Context context, int position, T data);

}

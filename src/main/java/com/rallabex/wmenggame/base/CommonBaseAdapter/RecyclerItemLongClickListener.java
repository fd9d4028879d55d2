/*
 * Single-method callback that receives a View and its int position on a long press.
 */
package com.rallabex.wmenggame.base.CommonBaseAdapter;

import android.view.View;

public interface RecyclerItemLongClickListener {
    void onItemLongClick(View view,int position);
}

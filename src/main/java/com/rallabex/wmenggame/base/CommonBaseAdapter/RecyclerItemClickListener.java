/*
 * Callback contract that hands implementers the clicked View together with its int position.
 */
package com.rallabex.wmenggame.base.CommonBaseAdapter;

import android.view.View;

public interface RecyclerItemClickListener {
    void onItemClick(View view, int position);
}

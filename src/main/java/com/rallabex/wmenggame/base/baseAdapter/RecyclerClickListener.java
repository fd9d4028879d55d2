/*
 * Single-method callback that reports only an int position, with no View passed along.
 */
package com.rallabex.wmenggame.base.baseAdapter;

public interface RecyclerClickListener {
    public void recycleItemClick(int position);
}

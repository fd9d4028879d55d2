/*
 * Generic callback that hands implementers the item itself, typed as T, rather than a position.
 */
package com.rallabex.wmenggame.base.baseAdapter;

public interface RecyclerItemClickListener<T> {

    void recyclerItemClick(T t);
}

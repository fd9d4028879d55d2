/*
 * Maps each position to a view type through the subclass's getMultipleView, and reads items from
 * the inherited list by position.
 */
package com.rallabex.wmenggame.base.CommonBaseAdapter;

/**
 * 多布局适配器，布局类型由子类的getMultipleView决定
 */
public abstract class MultipleRecyclerViewAdapter<T> extends CommonRecyclerViewAdapter<T> {

    @Override
    public int getItemViewType(int position) {
        return getMultipleView(position);
    }

    public T getItem(int position) {
        return mList.get(position);
    }

    public abstract int getMultipleView(int pos);
}

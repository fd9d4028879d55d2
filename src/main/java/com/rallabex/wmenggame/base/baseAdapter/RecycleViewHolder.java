/*
 * Base holder that keeps the owning adapter from construction and the last item passed to
 * bindData, and looks up child views inside itemView by id.
 */
package com.rallabex.wmenggame.base.baseAdapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 *
 * 类描述： 所有自定义ViewHolder父类
 */
public class RecycleViewHolder<Adapter extends RecyclerView.Adapter, Data> extends RecyclerView.ViewHolder {

    protected Data mData;
    protected Adapter mAdapter;

    public RecycleViewHolder(View view, Adapter adapter) {
        super(view);
        this.mAdapter = adapter;
    }

    public void bindData(Data data) {
        this.mData = data;
    }

    protected <T extends View> T findView(int id) {
        return itemView.findViewById(id);
    }
}

/*
 * Base RecyclerView adapter that keeps items in a protected list and passes view-holder creation
 * and binding straight to two abstract hooks, so subclasses write only those. The item count comes
 * from the same list.
 */
package com.rallabex.wmenggame.base.CommonBaseAdapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用RecyclerView适配器，子类只需创建和绑定ViewHolder
 */
public abstract class CommonRecyclerViewAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {

    protected List<T> mList = new ArrayList<>();

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateViewHolderEvent(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
        onBindViewHolderEvent(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items rather than throwing.
        return mList == null ? 0 : mList.size();
    }

    public abstract CommonViewHolder onCreateViewHolderEvent(ViewGroup parent, int viewType);

    public abstract void onBindViewHolderEvent(CommonViewHolder holder, int position);
}

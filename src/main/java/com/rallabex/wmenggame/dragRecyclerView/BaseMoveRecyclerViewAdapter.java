/*
 * Base RecyclerView adapter that keeps its rows in a copy-on-write list, inflates item layouts
 * through a weakly held Context, and carries an item-click callback; subclasses supply view holder
 * creation and binding, and read or reorder mDatas directly.
 */
package com.rallabex.wmenggame.dragRecyclerView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseMoveRecyclerViewAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {
    protected CopyOnWriteArrayList<T> mDatas = new CopyOnWriteArrayList<>();
    private WeakReference<Context> mContext;
    protected OnItemClickListener<T> mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<T> mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public BaseMoveRecyclerViewAdapter(Context context) {
        mContext = new WeakReference<Context>(context);
    }

    /**
     * 获取数据总数
     *
     * @return
     */
    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * 设置数据源
     *
     * @param datas
     */
    public void setDataSource(List datas) {
        try {
            // Copies the caller's list, so later changes to that list don't reach the adapter; a
            // null list makes the constructor throw, which is caught to fall back to an empty
            // list. No change notification is sent here.
            mDatas = new CopyOnWriteArrayList<T>(datas);
        } catch (NullPointerException e) {
            mDatas = new CopyOnWriteArrayList<>();
        }
    }

    /**
     * 加载布局
     *
     * @param res
     */
    public View getItemView(int res, ViewGroup viewGroup) {
        // attachToRoot is false because RecyclerView attaches the returned view itself; the layout
        // params still come from viewGroup.
        return LayoutInflater.from(mContext.get()).inflate(res, viewGroup, false);
    }

    @Override
    public abstract void onBindViewHolder(VH holder, int position);

    @Override
    public abstract VH onCreateViewHolder(ViewGroup viewGroup, int viewType);

    /**
     * 点击事件回调
     *
     * @param <T>
     */
    public interface OnItemClickListener<T> {
        void onItemClick(View v, int position, T data);
    }
}

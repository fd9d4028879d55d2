/*
 * Adapter for the draggable function grid. Each row binds a FunctionBean to an icon and title
 * through FunctionUtil.doFunction, and a click reports the row's current position and item.
 * onItemMove reorders mDatas when ItemTouchHelperCallback reports a drag over another row. The
 * view holder also implements ItemTouchHelperViewHolder so the callback can tint it grey while
 * dragged and white when released. setDataList replaces the whole list and refreshes, and getData
 * exposes the live list so the new order can be saved.
 */
package com.rallabex.wmenggame.dragRecyclerView;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallabex.wmenggame.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FunctionListAdapter extends BaseMoveRecyclerViewAdapter<FunctionListAdapter.FunctionViewHolder, FunctionBean> implements ItemTouchHelperAdapter {
    private final OnStartDragListener mDragStartListener;
    private boolean mIsNeedClickBackground;
    private Context context;

    public FunctionListAdapter(Context context, OnStartDragListener mDragStartListener, boolean mIsNeedClickBackground) {
        super(context);
        this.context = context;
        this.mDragStartListener = mDragStartListener;
        this.mIsNeedClickBackground = mIsNeedClickBackground;
    }

    @Override
    public FunctionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FunctionViewHolder(getItemView(R.layout.item_function, viewGroup));
    }

    @Override
    public void onBindViewHolder(final FunctionViewHolder holder, final int position) {
        holder.bindData(mDatas.get(position));
        //是否需要水波效果
        if (!mIsNeedClickBackground && Build.VERSION.SDK_INT >= 16) {
            holder.getItemView().setBackground(null);
        }
        //点击事件
        holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(null, holder.getAdapterPosition(), mDatas.get(holder.getAdapterPosition())));
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Adjacent swaps shift the rows in between by one: moving 1 to 3 in [A,B,C,D] gives
        // [A,C,B,D] and then [A,C,D,B], which matches what notifyItemMoved animates.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mDatas, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mDatas, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }


    public void setDataList(List<FunctionBean> mDataList) {
        super.setDataSource(mDataList);
        notifyDataSetChanged();
    }

    public List<FunctionBean> getData() {
        // Returns the adapter's own list, not a copy, so it reflects the drag order at the time of
        // the call.
        return mDatas == null ? new ArrayList<>() : mDatas;
    }

    public FunctionBean getItem(int position) {
        return mDatas.get(position);
    }

    class FunctionViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        TextView tv_function;
        ImageView im_function;
        SquareLayout root_foreground;
        View itemView;

        private FunctionViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tv_function = itemView.findViewById(R.id.tv_function);
            im_function = itemView.findViewById(R.id.im_function);
            root_foreground = itemView.findViewById(R.id.root_foreground);
        }

        private View getItemView() {
            return itemView;
        }

        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(Color.WHITE);
        }

        private void bindData(FunctionBean bean) {
            FunctionUtil.doFunction(im_function, tv_function, bean);
        }
    }


    public interface OnStartDragListener {

        /**
         * Called when a view is requesting a start of a drag.
         *
         * @param viewHolder The holder of the view to drag.
         */
        void onStartDrag(RecyclerView.ViewHolder viewHolder);
    }

}

/*
 * Binds tab groups to rows; each row shows two CommonTabView previews of the same group plus a tag
 * label. Before any click (selectPosition is -1), the row whose id equals defaultBottomMenuId is
 * highlighted; after a click, the clicked position is highlighted instead. Pages are replaced or
 * appended through setDateList. Clicks are forwarded to the listener, and the caller owns the
 * selection state.
 */
package com.rallabex.wmenggame.Activity.editTab;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.data.TabGroupBean;
import com.rallabex.wmenggame.widget.CommonTabView;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class EditTabAdapter extends RecyclerView.Adapter<EditTabAdapter.CurrentAdapterHolder> {

    /**
     * The backing list is returned live by getData, so the activity and presenter read the current
     * rows through it.
     */
    private List<TabGroupBean> mList = new ArrayList<>();
    private Context mContext;
    /**
     * -1 means nothing has been clicked yet; otherwise it is an index into mList set by the
     * activity.
     */
    public int selectPosition = -1;
    /**
     * Compared against bean.id, not against a position.
     */
    public int defaultBottomMenuId = 0;

    public EditTabAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public CurrentAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_edit_tab, null);
        return new CurrentAdapterHolder(view);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


    @Override
    public void onBindViewHolder(CurrentAdapterHolder holder, int position) {
        // Tags the row view with its bound position.
        holder.itemView.setTag(position);
        TabGroupBean bean = mList.get(position);

        // The highlighted row gets "当前", row 0 otherwise gets "默认", and the rest get "会员". With
        // selectPosition 2, for example, rows 0, 1 and 2 read 默认, 会员 and 当前.
        if (selectPosition != -1) {
            holder.root.setBackgroundResource(position != selectPosition ? R.drawable.bg_shape_edit_3 : R.drawable.bg_shape_edit_2);
            holder.tvTag.setText(position == selectPosition ? "当前" : position == 0 ? "默认" : "会员");
        } else {
            holder.root.setBackgroundResource(defaultBottomMenuId != bean.id ? R.drawable.bg_shape_edit_3 : R.drawable.bg_shape_edit_2);
            holder.tvTag.setText(defaultBottomMenuId == bean.id ? "当前" : position == 0 ? "默认" : "会员");
        }
        // Both previews render the same bean and differ only in the second show flag.
        holder.tabLayout1.setShowStatus(true, true);
        holder.tabLayout1.refreshData(bean);
        holder.tabLayout2.setShowStatus(true, false);
        holder.tabLayout2.refreshData(bean);
        // The listener captures bean and position at bind time. A click triggers
        // notifyDataSetChanged, which rebinds every row, so the captured values stay current.
        holder.tvRootCover.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(bean, position);
                }
            }
        });


    }


    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener orderItemClickListener) {
        this.onItemClickListener = orderItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClick(TabGroupBean item, int position);
    }

    public static class CurrentAdapterHolder extends RecyclerView.ViewHolder {
        private View root;
        private CommonTabView tabLayout1;
        private CommonTabView tabLayout2;
        private TextView tvRootCover;
        private TextView tvTag;

        public CurrentAdapterHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root);
            tabLayout1 = itemView.findViewById(R.id.tabLayout1);
            tabLayout2 = itemView.findViewById(R.id.tabLayout2);
            tvTag = itemView.findViewById(R.id.tvTag);
            tvRootCover = itemView.findViewById(R.id.tvRootCover);
        }
    }


    /**
     * 清除数据
     */
    public void clearData() {
        // Empties the shared list in place, so the getData reference stays valid.
        if (mList != null) {
            mList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * 追加数据
     *
     * @param mCurrentList 集合
     */
    public void appendData(List<TabGroupBean> mCurrentList) {
        setDateList(mCurrentList, false);
    }

    /**
     * 添加数据
     *
     * @param mCurrentList 集合
     * @param isShuaXin    是否是刷新
     */
    public void setDateList(List<TabGroupBean> mCurrentList, boolean isShuaXin) {
        // true replaces the contents and false appends. mCurrentList must not be null, because
        // ArrayList.addAll throws on null.
        if (isShuaXin) {
            if (mList != null && mList.size() > 0) {
                mList.clear();
            }
        }
        mList.addAll(mCurrentList);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public List<TabGroupBean> getData() {
        return mList;
    }
}

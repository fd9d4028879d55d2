package com.rallabex.wmenggame.Template.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.CommonBaseAdapter.CommonViewHolder;
import com.rallabex.wmenggame.base.CommonBaseAdapter.MultipleRecyclerViewAdapter;
import com.rallabex.wmenggame.data.GameItemBean;

import java.util.List;

public class TemplateAdapter extends MultipleRecyclerViewAdapter<GameItemBean> {

    private Context mContext;
    private int mViewTypeOffset;

    public TemplateAdapter(Context context) {
        mContext = context;
    }

    // the view type is the item position plus an offset that moves on each new list, so each item gets its own template
    @Override
    public int getMultipleView(int pos) {
        return mViewTypeOffset + pos;
    }

    @Override
    public CommonViewHolder onCreateViewHolderEvent(ViewGroup parent, int viewType) {
        // Because the view type is the offset position, getItem(viewType - mViewTypeOffset) returns
        // the item this holder is created for.
        GameItemBean itemBean = getItem(viewType - mViewTypeOffset);
        TemplateGroupAdapter adapter = TemplateAdapterFactory.getAdapter(itemBean.getFloorType(), mContext);
        CommonViewHolder holder = adapter.onCreateViewHolder(parent, itemBean);
        return holder;
    }

    @Override
    public void onBindViewHolderEvent(CommonViewHolder holder, int position) {
        // The tag is set by TemplateGroupAdapter.onCreateViewHolder, so binding uses the same
        // template instance that created the view.
        TemplateGroupAdapter adapter = (TemplateGroupAdapter) holder.getConvertView().getTag(R.id.template_adapter);
        adapter.onBindViewHolder(holder, mList.get(position));
    }

    public void setDataList(List<GameItemBean> list) {
        // A null list leaves the current data untouched; otherwise the contents are copied into
        // the existing mList.
        if (list == null || mList == null)
            return;
        mViewTypeOffset += mList.size();
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }
}

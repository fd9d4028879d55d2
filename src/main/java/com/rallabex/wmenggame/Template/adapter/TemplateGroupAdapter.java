/*
 * Base for floor templates: onCreateViewHolder inflates the layout a subclass picks for the item
 * and runs onInitView, and onBindViewHolder runs setDataToUI. Exceptions from either hook are
 * printed and swallowed, so one failing template leaves its view partly filled instead of stopping
 * the list.
 */
package com.rallabex.wmenggame.Template.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.CommonBaseAdapter.CommonViewHolder;
import com.rallabex.wmenggame.data.GameItemBean;

public abstract class TemplateGroupAdapter {

    protected Context mContext;
    protected String mType;

    public TemplateGroupAdapter(Context context, String type) {
        mContext = context;
        mType = type;
    }

    /**
     * create viewholder
     */
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, GameItemBean groupItemBean) {
        CommonViewHolder holder = CommonViewHolder.createViewHolder(mContext, parent, getItemLayoutId(groupItemBean));
        // TemplateAdapter reads this tag back at bind time to find which adapter fills the holder,
        // so it must be set before the holder is returned.
        holder.getConvertView().setTag(R.id.template_adapter, this);
        try {
            onInitView(holder, groupItemBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return holder;
    }

    /**
     * bind data to view
     */
    public void onBindViewHolder(CommonViewHolder holder, GameItemBean groupItemBean) {
        try {
            setDataToUI(holder, groupItemBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract int getItemLayoutId(GameItemBean groupItemBean);

    protected abstract void onInitView(CommonViewHolder holder, GameItemBean groupItemBean) throws Exception;

    protected abstract void setDataToUI(CommonViewHolder holder, GameItemBean groupItemBean) throws Exception;

}

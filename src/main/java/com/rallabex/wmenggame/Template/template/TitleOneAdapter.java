/*
 * Shows a section heading with a title and a subtitle. onInitView stores the two text views, and
 * setDataToUI fills them from firstTitle and secondTitle. It writes an empty string when either
 * value is null or empty, so earlier text is cleared rather than kept.
 */
package com.rallabex.wmenggame.Template.template;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.Template.adapter.TemplateGroupAdapter;
import com.rallabex.wmenggame.base.CommonBaseAdapter.CommonViewHolder;
import com.rallabex.wmenggame.data.GameItemBean;

/**
 * ================================================
 * 标题1模版
 * ================================================
 */
public class TitleOneAdapter extends TemplateGroupAdapter {


    private TextView tv_title;
    private TextView tv_subTitle;

    public TitleOneAdapter(Context context, String name) {
        super(context, name);
    }

    @Override
    protected void onInitView(CommonViewHolder holder, GameItemBean item) throws Exception {
        // setDataToUI reads these fields, so it must follow onInitView for the same holder.
        tv_title = (TextView) holder.getView(R.id.tv_title);
        tv_subTitle = (TextView) holder.getView(R.id.tv_subTitle);
    }

    @Override
    protected void setDataToUI(CommonViewHolder holder, GameItemBean item) throws Exception {
        tv_title.setText(TextUtils.isEmpty(item.getFirstTitle()) ? "" : item.getFirstTitle());
        tv_subTitle.setText(TextUtils.isEmpty(item.getSecondTitle()) ? "" :
                item.getSecondTitle());
    }

    @Override
    protected int getItemLayoutId(GameItemBean item) {
        return R.layout.item_temp_title_one;
    }
}

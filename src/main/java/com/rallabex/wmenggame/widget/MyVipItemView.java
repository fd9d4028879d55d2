/*
 * Builds one VIP price card entirely in its bean constructor. It inflates item_detail_vip_two,
 * copies the bean's name, old price and real price into three labels, and picks the root
 * background. In the isTwo style the prices are shown bare on a single background. Otherwise each
 * non-empty price gets the "元" suffix, and the background depends on isSel.
 */
package com.rallabex.wmenggame.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.data.DetailVipItemBean;

public class MyVipItemView extends LinearLayout {
    private TextView tv_vipLevel, tv_price_old, tv_price_new;
    private LinearLayout ll_root;

    public MyVipItemView(Context context, DetailVipItemBean bean, boolean isTwo, boolean isSel, String title) {
        super(context);
        View v = LayoutInflater.from(context).inflate(R.layout.item_detail_vip_two, this);
        ll_root = v.findViewById(R.id.ll_root);
        tv_vipLevel = v.findViewById(R.id.tv_vipLevel);
        tv_price_old = v.findViewById(R.id.tv_price_old);
        tv_price_new = v.findViewById(R.id.tv_price_new);
        if (isTwo) {
            // Empty values become "" in both styles, so no label shows a suffix alone.
            tv_vipLevel.setText(TextUtils.isEmpty(bean.getVipName()) ? "" : TextUtils.isEmpty(bean.getVipName()) ? "" : bean.getVipName());
            tv_price_old.setText(TextUtils.isEmpty(bean.getOldPrice()) ? "" : bean.getOldPrice());
            tv_price_new.setText(TextUtils.isEmpty(bean.getRealPrice()) ? "" : bean.getRealPrice());
            ll_root.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_detail_vip_item_two));
        } else {
            tv_vipLevel.setText(TextUtils.isEmpty(bean.getVipName()) ? "" : TextUtils.isEmpty(bean.getVipName()) ? "" : bean.getVipName());
            // For example, an old price of "30" shows as "30元", while an empty price stays "".
            tv_price_old.setText(TextUtils.isEmpty(bean.getOldPrice()) ? "" : bean.getOldPrice()+"元");
            tv_price_new.setText(TextUtils.isEmpty(bean.getRealPrice()) ? "" : bean.getRealPrice()+"元");
            if (isSel) {
                ll_root.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_detail_vip_item_three));
            } else {
                ll_root.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_detail_vip_item_one));
            }
        }
    }

    /**
     * This constructor inflates nothing, so the card has no labels.
     */
    public MyVipItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


}

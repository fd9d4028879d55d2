/*
 * Renders one preset recharge-amount tile from a MoneyItem: the amount with a 元 suffix, a discount
 * or 推荐 label, and a background picked by selectTag. Only the three-argument constructor inflates
 * the layout and binds ll_root, which setBGTag later uses to switch backgrounds.
 */
package com.rallabex.wmenggame.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.data.MoneyItem;

public class MyDefaultMoneyItem extends LinearLayout {
    private String default_money;
    private String discount;
    private String selectTag;
    private String showDiscount;

    private LinearLayout ll_root;
    private TextView tv_default_money;
    private TextView tv_discount;

    public MyDefaultMoneyItem(Context context, MoneyItem moneyItem, String showDiscount) {
        super(context);

        default_money = moneyItem.default_money;
        discount = moneyItem.discount;
        selectTag = moneyItem.selectTag;
        this.showDiscount = showDiscount;

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.item_default_money, this);

        ll_root = findViewById(R.id.ll_root);
        tv_default_money = findViewById(R.id.tv_default_money);
        tv_discount = findViewById(R.id.tv_discount);

        // An empty amount still shows the bare 元 suffix.
        tv_default_money.setText(!TextUtils.isEmpty(default_money) ? default_money + "元" : "元");//金额

        //showDiscount  1 显示折扣   其他 推荐
        if (!TextUtils.isEmpty(showDiscount) && "1".equals(showDiscount)) {
            // When discounts are shown and the item has no discount text, 9.8折 is displayed by
            // default.
            tv_discount.setText(TextUtils.isEmpty(discount) ? "9.8折" : discount);//折扣
            tv_discount.setTextColor(Color.parseColor("#FF7A3E"));
        } else {
            tv_discount.setText("推荐");//折扣
            tv_discount.setTextColor(Color.parseColor("#999999"));
        }


        //selectTag 为 1 时使用 bg_two 背景
        if ("1".equals(selectTag)) {
            ll_root.setBackgroundResource(R.drawable.shape_balance_bg_two);
        } else {
            ll_root.setBackgroundResource(R.drawable.shape_balance_bg_one);
        }
    }

    public MyDefaultMoneyItem(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * Uses the constructor's rule, where "1" picks bg_two and anything else, including null, picks
     * bg_one, so a list can restyle a tile without rebuilding it.
     */
    public void setBGTag(String tag) {
        if ("1".equals(tag)) {
            ll_root.setBackgroundResource(R.drawable.shape_balance_bg_two);
        } else {
            ll_root.setBackgroundResource(R.drawable.shape_balance_bg_one);
        }
    }

}

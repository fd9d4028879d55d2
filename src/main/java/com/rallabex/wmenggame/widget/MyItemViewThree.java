/*
 * A recharge page game tile filled from a GameItemBean. It shows the game name, a logo loaded by
 * Glide and a slanted discount label that is hidden when the bean says there is no discount.
 */
package com.rallabex.wmenggame.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.data.GameItemBean;
import com.rallabex.wmenggame.ui.SlantedTextView;

/**
 * 描述：充值页面-游戏图标、折扣信息、游戏名字
 */

public class MyItemViewThree extends LinearLayout {

    private ImageView im_gameLogo;
    private TextView tv_gameName;
    private SlantedTextView stv_discount;

    /**
     * The model must not be null, because its getters are called without a check; the disCount
     * argument is not read by this constructor.
     */
    public MyItemViewThree(Context context, GameItemBean model ,String disCount) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.mine_itme_recharge,this);

        im_gameLogo = (ImageView) findViewById(R.id.im_gameLogo);
        tv_gameName = (TextView) findViewById(R.id.tv_gameName);
        stv_discount = (SlantedTextView) findViewById(R.id.stv_discount);


        // && binds tighter than ||, so the label is hidden if the type is "NO_DISCOUNT" or the
        // discount text contains the no-discount marker. Example: type "NO_DISCOUNT" with discount
        // "8折" hides it; type null with "8折" goes on to the else branch and shows it.
        if (!TextUtils.isEmpty(model.getDiscountType()) && "NO_DISCOUNT".equals(model.getDiscountType()) || !TextUtils.isEmpty(model.getDiscount()) && model.getDiscount().contains("无折扣")){ //判断折扣
            stv_discount.setVisibility(GONE);
        }else {
            // If the discount text is empty even though discounts apply, there is nothing to show,
            // so the label is removed with GONE.
            if (!TextUtils.isEmpty(model.getDiscount())){
                stv_discount.setVisibility(VISIBLE);
                stv_discount.setText(model.getDiscount());
            }else {
                stv_discount.setVisibility(GONE);
            }
        }

        // A null or empty name becomes an empty string.
        tv_gameName.setText(TextUtils.isEmpty(model.getGame_name()) ? "" : model.getGame_name());

        // A failed logo load shows the default icon; no placeholder is set.
        Glide.with(context)
                .load(model.getLogo_url())
                .error(R.drawable.ic_default_one)
                .into(im_gameLogo);

    }

    public MyItemViewThree(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

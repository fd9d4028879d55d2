/*
 * A home screen game tile built in code. It shows the game name, a slanted discount label and a
 * logo loaded by Glide.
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
import com.rallabex.wmenggame.ui.SlantedTextView;

/**
 * 描述：首页-游戏图标，显示游戏logo、名字、折扣
 */

public class MyItemViewOne extends LinearLayout{

    private ImageView im_gameLogo;
    private TextView tv_gameName;
    private SlantedTextView stv_discount;

    public MyItemViewOne(Context context, String gameName, String logoUrl, String discount) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.home_itme_one, this);

        im_gameLogo = (ImageView) findViewById(R.id.im_gameLogo);
        tv_gameName = (TextView) findViewById(R.id.tv_gameName);
        stv_discount = (SlantedTextView) findViewById(R.id.stv_discount);


        // A null or empty name is shown as an empty string.
        tv_gameName.setText(TextUtils.isEmpty(gameName) ? "" :gameName);


        // With no discount the label is made INVISIBLE, not GONE, so it keeps its space and tiles
        // line up whether or not they carry a discount.
        if (!TextUtils.isEmpty(discount)){
            stv_discount.setVisibility(VISIBLE);
            stv_discount.setText(discount);
        }else {
            stv_discount.setVisibility(INVISIBLE);
        }

        // There is no placeholder, so the slot stays blank until the logo loads; a failed load
        // shows the default icon.
        Glide.with(context)
                .load(logoUrl)
                .error(R.drawable.ic_default_one)
                .into(im_gameLogo);

    }

    /**
     * This constructor does not inflate the layout, so none of the child views exist.
     */
    public MyItemViewOne(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

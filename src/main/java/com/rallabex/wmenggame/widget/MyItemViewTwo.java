/*
 * A game detail image tile that loads a picture or animated image from a URL into a rounded view
 * through Glide.
 */
package com.rallabex.wmenggame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.rallabex.wmenggame.R;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 描述：游戏详情 图片gif显示
 */

public class MyItemViewTwo extends LinearLayout {

    private ImageView im_gameDesc;

    /**
     * The title parameter is not used by this constructor; only gifUrl reaches the view.
     */
    public MyItemViewTwo(Context context, String title, String gifUrl) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.item_game_image_desc, this);

        im_gameDesc = (ImageView) findViewById(R.id.im_gameDesc);

        // The 16 is passed as a raw radius with no dp conversion, unlike the dp2px radius used by
        // the other tiles.
        Glide.with(context)
                .load(gifUrl)
                .bitmapTransform(new RoundedCornersTransformation(context, 16, 0, RoundedCornersTransformation.CornerType.ALL))
                .placeholder(R.drawable.ic_default_loading_one)
                .error(R.drawable.ic_default_load_fail_one)
                .into(im_gameDesc);

    }

    /**
     * The XML constructor does not inflate, so im_gameDesc stays null.
     */
    public MyItemViewTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

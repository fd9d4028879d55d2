/*
 * A gift pack icon item that inflates its layout and loads an image from a URL into it through
 * Glide.
 */
package com.rallabex.wmenggame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.utils.DensityUtil;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 描述：礼包-礼包图标，（第五类item）
 */

public class MyItemViewFive extends LinearLayout {

    private ImageView image;


    /**
     * The image gets 4 dp rounded corners on every corner, with a placeholder shown while loading
     * and a failure drawable if the load fails.
     */
    public MyItemViewFive(Context context, String url) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.item_view_five,this);

        image = (ImageView) findViewById(R.id.image);

        Glide.with(context)
                .load(url)
                .bitmapTransform(new RoundedCornersTransformation(context, DensityUtil.dp2px(context, 4), 0, RoundedCornersTransformation.CornerType.ALL))
                .placeholder(R.drawable.ic_default_loading_two)
                .error(R.drawable.ic_default_load_fail_two)
                .into(image);

    }

    /**
     * The XML constructor does not inflate the layout, so image stays null for views built this
     * way.
     */
    public MyItemViewFive(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

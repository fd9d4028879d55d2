/*
 * An image tile for game detail pictures with a delete button. Both clicks report to one listener
 * with a code saying which was tapped and the image URL passed at construction.
 */
package com.rallabex.wmenggame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.rallabex.wmenggame.R;

/**
 * 描述：游戏详情图解 ，点击图片可限制查看，点击删除按钮可删除
 */

public class MyItemViewSeven extends LinearLayout {


    private ImageView image;
    private ImageView imDelete;

    public MyItemViewSeven(Context context, String imageUrl ,OnClickWhichListener listener) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.item_view_seven,this);

        image = (ImageView) findViewById(R.id.image);
        imDelete = (ImageView) findViewById(R.id.imDelete);

        // The lambdas capture the constructor's listener and URL. A null listener makes both
        // clicks do nothing.
        image.setOnClickListener(v -> {
            if (listener != null){
                listener.onClickWhich(0 ,imageUrl);
            }
        });

        imDelete.setOnClickListener(v -> {
            if (listener != null){
                listener.onClickWhich(1 ,imageUrl);
            }
        });

        // A placeholder shows while loading, and a failure drawable replaces it if the load fails.
        Glide.with(context)
                .load(imageUrl)
                .placeholder(R.drawable.ic_default_loading_two)
                .error(R.drawable.ic_default_load_fail_two)
                .into(image);
    }

    /**
     * Built from XML the layout is not inflated, so neither click handler is set.
     */
    public MyItemViewSeven(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    //0 点击图片
    //1 点击删除
    public interface OnClickWhichListener{
        /**
         * url is always the imageUrl this tile was created with, so the caller can tell which tile
         * sent the event.
         */
        void onClickWhich(int which ,String url);
    }
}

/*
 * A rounded image tile with a delete button. Taps on the image or the button go to one listener
 * with a code and the tile's image URL, and the picture is loaded by Glide.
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
 * 描述：游戏详情 礼包list
 */

public class MyItemViewSix extends LinearLayout {

    private ImageView image;
    private ImageView imDelete;

    public MyItemViewSix(Context context, String imageUrl ,OnClickWhichListener listener) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.item_view_six,this);

        image = (ImageView) findViewById(R.id.image);
        imDelete = (ImageView) findViewById(R.id.imDelete);

        // Tapping the image reports code 0, and a null listener means nothing happens.
        image.setOnClickListener(v -> {
            if (listener != null){
                listener.onClickWhich(0 ,imageUrl);
            }
        });

        // Tapping the delete button reports code 1 with the same URL, so the caller can find and
        // remove this tile.
        imDelete.setOnClickListener(v -> {
            if (listener != null){
                listener.onClickWhich(1 ,imageUrl);
            }
        });


        // The image gets 4 dp rounded corners on every corner, a loading placeholder and a failure
        // drawable.
        Glide.with(context)
                .load(imageUrl)
                .bitmapTransform(new RoundedCornersTransformation(context, DensityUtil.dp2px(context, 4), 0, RoundedCornersTransformation.CornerType.ALL))
                .placeholder(R.drawable.ic_default_loading_two)
                .error(R.drawable.ic_default_load_fail_two)
                .into(image);
    }

    /**
     * The XML constructor skips inflation, so no image is loaded and no clicks are wired.
     */
    public MyItemViewSix(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //0 点击图片
    //1 点击删除
    public interface OnClickWhichListener{
        /**
         * This interface is declared inside this class, so it is a separate type from the listener
         * with the same name in MyItemViewSeven.
         */
        void onClickWhich(int which ,String url);
    }
}

/*
 * A rating row of star images. init inflates the container and converts the star size and margins
 * to pixels once. setStar clears the row and rebuilds it from the current score, which counts half
 * stars. A score of 1 to 5 gives score/2 full stars plus one half star when the score is odd. Zero
 * draws nothing, and any other value, negative or above 5, draws three full stars.
 */
package com.rallabex.wmenggame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.utils.DensityUtil;

/**
 * 描述：评分条
 */

public class MyRatingBar extends LinearLayout {


    private LinearLayout ll_container;
    /**
     * Pixel sizes computed once in init: each star is 12 by 11 dp with 2.5 dp margins on the left
     * and right.
     */
    private int dp12;
    private int dp2_5;
    private int dp11;

    public MyRatingBar(Context context, int maxStar) {
        super(context);

        init(context ,maxStar);
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The XML constructor also runs init, so setStar works on views declared in layouts.
        init(context, 0);
    }

    private void init(Context context , int maxStar) {
        LayoutInflater.from(context).inflate(R.layout.view_rating_bar,this);

        ll_container = (LinearLayout) findViewById(R.id.ll_container);

        dp12 = DensityUtil.dp2px(context, 12);
        dp11 = DensityUtil.dp2px(context, 11);
        dp2_5 = DensityUtil.dp2px(context, 2.5f);

    }

    /**
     *
     * @param current 当前评分
     * @param max 最大评分
     */
    public void setStar(int current, int max){

        // The guard makes the call return without drawing if the container was not found.
        if (ll_container == null){
            return;
        }

        // Clearing first keeps repeated calls from appending stars to the old row.
        ll_container.removeAllViews();


        // Example: 3 maps to one full star and one half star, and 6 falls to the default and draws
        // three full stars.
        switch (current) {

            case 0:
                break;
            case 1:
                createStar(0, 1, 1);
                break;
            case 2:
                createStar(1, 0, 1);
                break;
            case 3:
                createStar(1, 1, 1);
                break;
            case 4:
                createStar(2, 0, 1);
                break;
            case 5:
                createStar(2, 1, 1);
                break;
            default:
                createStar(3, 0, 1);
        }



    }



    /**
     * Adds number full stars, then one half star if half is non-zero. Every image shares the same
     * layout params. The all argument is not read.
     */
    private void createStar(int number ,int half ,int all){

        LayoutParams params = new LayoutParams(dp12, dp11);

        params.setMargins(dp2_5, 0, dp2_5, 0);
        for (int i = 1; i <= number; i++){

            ImageView imageView = new ImageView(getContext());
            imageView.setLayoutParams(params);
            imageView.setImageResource(R.drawable.ic_star_all);

            ll_container.addView(imageView);

        }

        if (half != 0){
            ImageView imageView = new ImageView(getContext());
            imageView.setLayoutParams(params);
            imageView.setImageResource(R.drawable.ic_star_half);

            ll_container.addView(imageView);
        }

    }


}

/*
 * A card flip widget. It inflates a layout that holds a hidden-side image (im_hide) and a
 * shown-side panel (ll_show), and the panel carries a points text. doStartAnim sets the text,
 * disables the view and plays a view animation on the image. When that animation ends, two
 * animator sets run together: one dismisses the image and the other reveals the panel. doResetAnim
 * plays the reverse pair, and when the reveal finishes it re-enables the view and sets the text to
 * "0". The view stays disabled from a start call until a reset completes.
 */
package com.rallabex.wmenggame.widget;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallabex.wmenggame.R;

/**
 * 描述：翻卡动画
 */

public class MyDrawCardView extends RelativeLayout{

    /**
     * Points text: doStartAnim writes the caller's value into it and the end of a reset writes
     * "0".
     */
    private TextView tv_cent;
    LinearLayout ll_show;
    ImageView im_hide;

    public MyDrawCardView(Context context) {
        super(context);
        init(context);
    }

    public MyDrawCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }


    /**
     * Inflating with this as the root attaches the layout's children to this view, which is why
     * the findViewById calls can only come after it.
     */
    public void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.item_draw_card,this);

        tv_cent = (TextView) findViewById(R.id.tv_cent);
        ll_show = (LinearLayout) findViewById(R.id.ll_show);
        im_hide = (ImageView) findViewById(R.id.im_hide);

    }

    /**
     *
     * @param cent 积分
     * @param showWhich true展示显示卡牌 ；false：展示隐藏卡牌
     */
    public void doStartAnim(String cent ,boolean showWhich){
        // A null or empty value keeps whatever text is already there, for example "0" left by a
        // previous reset.
        if (!TextUtils.isEmpty(cent)){
            tv_cent.setText(cent);
        }
        // The view is enabled again only by the reset listener, once the image has rotated back.
        this.setEnabled(false);
        cardAnimStep1(getContext(), im_hide, ll_show ,showWhich);
    }

    public void doResetAnim(){
        cardAnimReset(getContext(), im_hide, ll_show);
    }


    /**
     * Step one plays the bounce animation on the image and hands the flip to step two only when
     * the bounce has ended.
     */
    private void cardAnimStep1(final Context mContext, final View originView, final View targetView ,boolean isUserSelectTarget) {
        Animation checkinMore = AnimationUtils.loadAnimation(mContext, R.anim.anim_checkin_bouns_2);
        checkinMore.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {


            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Chaining here makes the rotation start after the bounce instead of overlapping
                // it; the flag passes through unchanged.
                cardAnimStep2(mContext, originView, targetView ,isUserSelectTarget);


            }

            @Override
            public void onAnimationRepeat(Animation animation) {


            }
        });


        originView.startAnimation(checkinMore);

    }

    private void cardAnimStep2(Context context, View originView, View targetView ,boolean isUserSelectTarget) {
        // The flag chooses the reveal animator: true loads tarot_rotate_display_2 and false loads
        // tarot_rotate_display_3. Both sets are started back to back, so the dismiss and the
        // reveal run at the same time.
        AnimatorSet set1 = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.tarot_rotate_dismiss);
        AnimatorSet set2 = (AnimatorSet) AnimatorInflater.loadAnimator(context, isUserSelectTarget ? R.animator.tarot_rotate_display_2 : R.animator.tarot_rotate_display_3);

        set1.setTarget(originView);
        set2.setTarget(targetView);

        set1.start();
        set2.start();
    }

    /**
     * Reset swaps the targets of a normal flip: the dismiss animator runs on the panel and
     * display_2 runs on the image, which brings the image back.
     */
    private void cardAnimReset(Context context, final View originView, final View targetView) {
        AnimatorSet set1 = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.tarot_rotate_dismiss);
        AnimatorSet set2 = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.tarot_rotate_display_2);

        set1.setTarget(targetView);
        set2.setTarget(originView);

        // Only the image's reveal carries the listener, so the view re-enables and clears the
        // points after the image is back in place.
        set2.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator arg0) {
                super.onAnimationEnd(arg0);
                MyDrawCardView.this.setEnabled(true);
                tv_cent.setText("0");
            }

        });

        set1.start();
        set2.start();
    }
}

/*
 * Centered tutorial popup that loads three remote images into a scroll area and closes on its
 * confirm button. While it is shown it dims the host Activity's window by animating the window
 * alpha from 1 to 0.5 over 300 ms. On dismiss it animates back to 1 only when popLevel is 0, and
 * any other level leaves the dimming in place. Both directions share one valueAnimator, and
 * starting either one first ends any run still in progress.
 */
package com.rallabex.wmenggame.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BasePopup;
import com.rallabex.wmenggame.utils.DensityUtil;
import com.rallabex.wmenggame.utils.ImageUtil;
import com.rallabex.wmenggame.utils.WanConstant;

public class TeachRechargePopup extends BasePopup implements View.OnClickListener {


    /**
     * The one-argument constructor sets this to 0; only 0 restores the Activity alpha on dismiss.
     */
    private int popLevel;

    private View vContentLayout;
    private NestedScrollView nestScroll;
    private TextView tv_confirm;
    private ImageView im_1, im_2, im_3;

    private ObjectAnimator showAnim, hideAnim;


    public TeachRechargePopup(Context context) {
        super(context);
        init(context, 0);
    }

    public TeachRechargePopup(Context context, int popLevel) {
        super(context);
        init(context, popLevel);
    }

    /**
     * The parameter mContext shadows the field of the same name, so the size lines below use the
     * context passed in.
     */
    public void init(Context mContext, int level) {
        popLevel = level;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Integer math multiplies before it divides: a 1080 by 1920 px screen gives 1080*86/100 =
        // 928 wide and 1920*76/100 = 1459 high.
        setWidth(DensityUtil.getScreenWidth(mContext) * 86 / 100);
        setHeight(DensityUtil.getScreenHeight(mContext) * 76 / 100);

        vContentLayout = findView(R.id.content_layout);

        nestScroll = (NestedScrollView) findView(R.id.nestScroll);
        tv_confirm = (TextView) findView(R.id.tv_confirm);
        im_1 = (ImageView) findView(R.id.im_1);
        im_2 = (ImageView) findView(R.id.im_2);
        im_3 = (ImageView) findView(R.id.im_3);

        tv_confirm.setOnClickListener(this);
        ImageUtil.loadImage(im_1, WanConstant.Url_teach_1);
        ImageUtil.loadImage(im_2, WanConstant.Url_teach_2);
        ImageUtil.loadImage(im_3, WanConstant.Url_teach_3);
    }

    @Override
    public View getContextView() {
        return View.inflate(mContext, R.layout.pop_teach_recharge, null);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            // 确认
            dismiss();
        }
    }


    @Override
    public void showPopup(View v) {
        showAtLocation(v, Gravity.CENTER, 0, 0);
        showBackground();
    }

    private ValueAnimator valueAnimator;

    protected void showBackground() {
        // end() jumps a running fade to its final value, so only one animator ever drives the
        // alpha; a show started mid-hide snaps to 1 and then fades to 0.5.
        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.end();
        }

        valueAnimator = ValueAnimator.ofFloat(1f, 0.5f);
        valueAnimator.setDuration(300);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Float mAlpha = (Float) valueAnimator.getAnimatedValue();
                backgroundAlpha(mAlpha);
            }
        });
        valueAnimator.start();
    }

    public void hideBackground() {
        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.end();
        }
        valueAnimator = ValueAnimator.ofFloat(0.5f, 1f);
        valueAnimator.setDuration(300);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Float mAlpha = (Float) valueAnimator.getAnimatedValue();
                backgroundAlpha(mAlpha);
            }
        });
        valueAnimator.start();
    }

    protected void backgroundAlpha(float mAlpha) {
        // Only an Activity context has a window to change; otherwise nothing happens. The alpha
        // applies to the Activity's own window, not to the popup.
        if (mContext != null && mContext instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
            lp.alpha = mAlpha; //0.0-1.0
            ((Activity) mContext).getWindow().setAttributes(lp);
            ((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    @Override
    public void dismiss() {
        // The fade-back starts and the popup closes at once, because super.dismiss does not wait
        // for the 300 ms fade.
        if (popLevel == 0) {
            hideBackground();
        }
        super.dismiss();
    }
}

/*
 * Full-screen guide dialog whose next button is dimmed and unclickable during a four-second
 * countdown shown in tv_seconds. onCreate builds the timer and showDialog starts it after showing,
 * so showDialog must be used: show alone never starts the countdown and leaves the button usable
 * at once. Tapping next reports -1 to the listener and closes the dialog.
 */
package com.rallabex.wmenggame.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.utils.DensityUtil;

/**
 * 引导弹窗
 */
public class GuideDialog extends Dialog implements View.OnClickListener {

    private LinearLayout ll_next;
    private TextView tv_seconds;
    private Context context;
    private CountDownTimer timer;

    public GuideDialog(Context context) {
        super(context, R.style.dialog_service);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_guide);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        init();
        // Ticks come about once a second; each rebuilds the whole-second label, so 2500 ms left
        // shows "2s", and sets the trailing "s" to 13 sp.
        timer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long l) {
                ll_next.setAlpha(0.6f);
                ll_next.setClickable(false);
                String seconds = (l/1000)+"s";
                SpannableString spannableString = new SpannableString(seconds);
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DensityUtil.sp2px(context, 13), false);
                spannableString.setSpan(sizeSpan, seconds.length()-1, seconds.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tv_seconds.setText(spannableString);

            }

            @Override
            public void onFinish() {
                // When the countdown ends the button becomes fully opaque and clickable again, and
                // the seconds label is hidden.
                ll_next.setAlpha(1f);
                ll_next.setClickable(true);
                tv_seconds.setVisibility(View.GONE);

            }
        };
    }

    private void init() {
        findViewById(R.id.ll_next).setOnClickListener(this);
        ll_next = (LinearLayout) findViewById(R.id.ll_next);
        tv_seconds = (TextView) findViewById(R.id.tv_seconds);
    }


    public void showDialog(){
        // super.show runs onCreate on the first display, so the timer exists before start is
        // called.
        super.show();
        timer.start();

    }

    @Override
    public void onClick(View v) {
        // -1 is the only value this dialog reports; with no listener set it just dismisses.
        if (v.getId()==R.id.ll_next){
            if (clickPositionListener!=null){
                clickPositionListener.clickPosition(-1);
            }
            dismiss();
        }
    }

    public interface OnClickPositionListener{
        void clickPosition(int position);
    }

    private OnClickPositionListener clickPositionListener;
    public void setOnClickPositionListener(OnClickPositionListener clickPositionListener){
        this.clickPositionListener = clickPositionListener;
    }


}

/*
 * Asks the user to confirm cancelling an order, keeping the confirm button disabled during a short
 * countdown. showDialog shows the dialog and starts a CountDownTimer whose ticks dim the button
 * and show the remaining seconds; onFinish restores the button. A confirm click reports position 1
 * to the listener and dismisses. The dismiss listener installed in init then cancels the timer.
 */
package com.rallabex.wmenggame.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.rallabex.wmenggame.R;

public class CountDownDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private OnClickPositionListener clickPositionListener;
    private TextView tv_content, tv_confirm;
    private String content;
    private CountDownTimer timer; // 倒计时

    public CountDownDialog(Context context, String content) {
        super(context, R.style.dialog_service);
        this.context = context;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_count_down);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        init();
    }

    private void init() {
        findViewById(R.id.ll_root).setOnClickListener(this);
        tv_content = findViewById(R.id.tv_content);
        // A null or empty content falls back to the built-in prompt text.
        tv_content.setText(TextUtils.isEmpty(content) ? "你确定要取消订单吗" : content);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);
        // set dismiss listener
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
            }
        });
    }

    /**
     * Only this method starts the countdown. Calling show() directly leaves the button enabled
     * from the start.
     */
    public void showDialog() {
        super.show();
        timer = new CountDownTimer(4400, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_confirm.setAlpha(0.5f);
                tv_confirm.setClickable(false);
                // Adding 1 rounds the seconds up. The first tick comes at about 4400 ms left, and
                // 4400/1000 = 4, so the label reads 5s; it never shows 0s.
                long millis = (millisUntilFinished / 1000) + 1L;
                String digit = millis + "s";
                tv_confirm.setText("取消订单(" + digit + ")");
            }

            @Override
            public void onFinish() {
                tv_confirm.setAlpha(1.0f);
                tv_confirm.setClickable(true);
                tv_confirm.setText("取消订单");
            }
        };
        timer.start();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            if (clickPositionListener != null) {
                clickPositionListener.clickPosition(1);
            }
            dismiss();
        }
    }

    public void setOnClickPositionListener(OnClickPositionListener listener) {
        this.clickPositionListener = listener;
    }

    public interface OnClickPositionListener {
        void clickPosition(int id);
    }
}

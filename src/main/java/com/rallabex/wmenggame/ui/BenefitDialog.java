/*
 * Shows a coupon dialog built from the values given to the constructor. init, run from onCreate,
 * looks up the views, picks font sizes and a margin from the length of the amount, fills in the
 * amount and the first tip, and sets the coupon title and second tip from string resources chosen
 * by the classify value. The close flag hides the close icon and changes the action button's
 * label. The action button reports position 1 to the registered ClickPositionListener and then
 * dismisses.
 */
package com.rallabex.wmenggame.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallabex.wmenggame.R;

public class BenefitDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private ClickPositionListener listener;
    private boolean closeInVisible; //关闭按钮不显示
    private LinearLayout ll_coupon;
    private TextView tv_coupon_class, tv_money, tv_tips_one, tv_tips_two, tv_zhan;
    private ImageView im_cancel;

    private String money, tips1, tips2, classify;

    public BenefitDialog(Context context, String classify, String money, String tips1, String tips2) {
        super(context, R.style.dialog_service);
        this.context = context;
        this.money = money;
        this.tips1 = tips1;
        this.tips2 = tips2;
        this.classify = classify;
        // Pixel offsets are read once here because init needs them for the tips margin.
        // getDimensionPixelOffset truncates the scaled value to an int.
        dp10 = context.getResources().getDimensionPixelOffset(R.dimen.dp10);
        dp8 = context.getResources().getDimensionPixelOffset(R.dimen.dp8);
        dp4 = context.getResources().getDimensionPixelOffset(R.dimen.dp4);
    }

    public BenefitDialog(Context context, String classify, String money, String tips1, String tips2, boolean closeInVisible) {
        super(context, R.style.dialog_service);
        this.context = context;
        this.money = money;
        this.tips1 = tips1;
        this.tips2 = tips2;
        this.closeInVisible = closeInVisible;
        this.classify = classify;
        dp10 = context.getResources().getDimensionPixelOffset(R.dimen.dp10);
        dp8 = context.getResources().getDimensionPixelOffset(R.dimen.dp8);
        dp4 = context.getResources().getDimensionPixelOffset(R.dimen.dp4);
    }

    public interface ClickPositionListener {
        void clickPosition(int position);
    }

    public void setClickPositionListener(ClickPositionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_benefit);
        // A fully transparent window background means only the layout's own drawing is visible
        // around the content.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        init();
    }

    private int dp10, dp4, dp8;

    private void init() {
        findViewById(R.id.im_cancel).setOnClickListener(this);
        findViewById(R.id.rl_coupon).setOnClickListener(this);
        findViewById(R.id.tv_zhan).setOnClickListener(this);
        ll_coupon = findViewById(R.id.ll_coupon);
        tv_money = findViewById(R.id.tv_money);
        tv_tips_one = findViewById(R.id.tv_tips_one);
        tv_tips_two = findViewById(R.id.tv_tips_two);
        tv_coupon_class = findViewById(R.id.tv_coupon_class);
        tv_zhan = findViewById(R.id.tv_zhan);
        im_cancel = findViewById(R.id.im_cancel);
        // INVISIBLE rather than GONE keeps the icon's space, so the rest of the layout does not
        // shift when the close button is hidden.
        if (closeInVisible) {
            im_cancel.setVisibility(View.INVISIBLE);
            tv_zhan.setText("再领一张");
        } else {
            im_cancel.setVisibility(View.VISIBLE);
            tv_zhan.setText("立即使用");
        }

        // Amounts with more than one character use a smaller layout
        if (!TextUtils.isEmpty(money) && money.length() > 1) {
            // For example, "50" has length 2, so it gets 28sp for the amount and the dp4 left
            // margin on the first tip. "5", or an empty or null amount, takes the else branch with
            // 35sp and the dp8 margin.
            tv_money.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            tv_tips_one.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tv_tips_two.setTextSize(TypedValue.COMPLEX_UNIT_SP, 7);
            // The cast requires tv_tips_one to sit directly inside a RelativeLayout in
            // dialog_benefit, or it throws ClassCastException. Only the left and top margins are
            // set; right and bottom become 0.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_tips_one.getLayoutParams();
            layoutParams.setMargins(dp4, dp10, 0, 0);
            tv_tips_one.setLayoutParams(layoutParams);
        } else {
            tv_money.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
            tv_tips_one.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tv_tips_two.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_tips_one.getLayoutParams();
            layoutParams.setMargins(dp8, dp10, 0, 0);
            tv_tips_one.setLayoutParams(layoutParams);
        }

        if (!TextUtils.isEmpty(money)) {
            tv_money.setText(money);
        }
        if (!TextUtils.isEmpty(tips1)) {
            tv_tips_one.setText(tips1);
        }
        // Matching ignores case, so "COMMON" and "common" pick the same strings. A null, empty or
        // unknown classify matches no branch, and both views keep their layout text.
        if (!TextUtils.isEmpty(classify) && "common".equalsIgnoreCase(classify)) {
            tv_coupon_class.setText(context.getString(R.string.str_coupon_1_1));
            tv_tips_two.setText(context.getString(R.string.str_coupon_1_2));
        } else if (!TextUtils.isEmpty(classify) && "first_charge".equalsIgnoreCase(classify)) {
            tv_coupon_class.setText(context.getString(R.string.str_coupon_2_1));
            tv_tips_two.setText(context.getString(R.string.str_coupon_2_2));
        } else if (!TextUtils.isEmpty(classify) && "continue_charge".equalsIgnoreCase(classify)) {
            tv_coupon_class.setText(context.getString(R.string.str_coupon_3_1));
            tv_tips_two.setText(context.getString(R.string.str_coupon_3_2));
        } else if (!TextUtils.isEmpty(classify) && "universal".equalsIgnoreCase(classify)) {
            tv_coupon_class.setText(context.getString(R.string.str_coupon_4_1));
            tv_tips_two.setText(context.getString(R.string.str_coupon_4_2));
        }
    }

    @Override
    public void onClick(View v) {
        // The close icon dismisses without calling the listener. The action button notifies the
        // listener before dismissing, so the callback runs while the dialog is still showing; with
        // no listener set, it only dismisses.
        if (v.getId() == R.id.im_cancel) {
            dismiss();
        } else if (v.getId() == R.id.tv_zhan) {
            if (listener != null) {
                listener.clickPosition(1);
            }
            dismiss();
        }
    }
}

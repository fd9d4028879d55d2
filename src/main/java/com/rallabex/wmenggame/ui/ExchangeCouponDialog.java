/*
 * Dialog that asks for one line of text, with an optional hint. Confirm passes the text to the
 * listener tagged "input" and leaves the dialog open, so the caller decides when to close it. Any
 * other wired click, here cancel, dismisses it.
 */
package com.rallabex.wmenggame.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.rallabex.wmenggame.R;

/**
 * 输入弹窗
 */
public class ExchangeCouponDialog extends Dialog implements View.OnClickListener {

    private OnInputCallBackListener onInputCallBackListener;
    private EditText ed_input;
    private Context context;
    private String hintText="";

    /**
     * The hint is applied in init only when non-empty; otherwise the layout's own hint stays.
     */
    public ExchangeCouponDialog(Context context, String hintText) {
        super(context, R.style.dialog_service);
        this.context = context;
        this.hintText=hintText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exchange_coupon);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        init();
    }

    private void init() {
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        ed_input = (EditText) findViewById(R.id.ed_input);
        if (!TextUtils.isEmpty(hintText)){
            ed_input.setHint(hintText);
        }
    }

    @Override
    public void onClick(View v) {
        // Nothing is sent when no listener is set. The listener is read at click time, so it can
        // be set before or after showing.
        if (v.getId() == R.id.tv_confirm) {
            if (onInputCallBackListener != null && ed_input!=null) {
                onInputCallBackListener.onInput("input", ed_input.getText().toString());
            }
        } else {
            dismiss();
        }
    }

    public void setOnInputCallBackListener(OnInputCallBackListener onInputCallBackListener) {
        this.onInputCallBackListener = onInputCallBackListener;
    }

    public interface OnInputCallBackListener {
        void onInput(String type, String password);
    }


}

/*
 * Shows a dialog whose text links to the service and privacy agreements, opening each in
 * CommonWebActivity. It also has a continue button that reports 1 and a close button. getSpanStr
 * colors and links fixed character ranges of desc. The span clicks start activities through a
 * static weak reference to the last context passed to any instance.
 */
package com.rallabex.wmenggame.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.rallabex.wmenggame.Activity.web.CommonWebActivity;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.utils.WanConstant;

import java.lang.ref.WeakReference;

/***
 * Description:服务协议与隐私协议提示
 */

public class PrivacyTipDialog extends Dialog implements View.OnClickListener {
    private TextView tv_content;
    private Context context;
    /**
     * Static, so every instance shares it and each new dialog overwrites it; the weak reference
     * does not keep the context from being collected.
     */
    private static WeakReference<Context> weakReference;
    /**
     * The fixed offsets in getSpanStr match this text: 《服务协议》 occupies indexes 7 to 12 and 《隐私协议》
     * occupies 14 to 19, for 20 characters in all.
     */
    String desc = "我已阅读并同意《服务协议》和《隐私协议》";
    private TextView tvContinue;
    private OnClickPositionListener clickPositionListener;

    public PrivacyTipDialog(Context context) {
        super(context, R.style.dialog_service);
        this.context = context;
        weakReference = new WeakReference<>(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy_tip);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Outside taps are ignored, but the back key still cancels because cancelable is left at
        // its default.
        setCanceledOnTouchOutside(false);
        init();
    }


    private void init() {
        findViewById(R.id.tvClose).setOnClickListener(this);
        tv_content = findViewById(R.id.tv_content);
        // Without LinkMovementMethod the URL spans would not receive taps.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());//转可点击
        tv_content.setText(getSpanStr(desc));
        tvContinue = findViewById(R.id.tvContinue);
        tvContinue.setOnClickListener(this);
    }


    /**
     * Keeps the span's url in mUrl and opens it in CommonWebActivity instead of using URLSpan's
     * default click handling.
     */
    private class URLSpanNoUnderline extends URLSpan {
        private String mUrl;

        public URLSpanNoUnderline(String url) {
            super(url);
            mUrl = url;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The super call applies the default link styling first; the color and the removed
            // underline then override it.
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#FF7A3E"));
            ds.setUnderlineText(false);//去除超链接的下划线
        }

        @Override
        public void onClick(View widget) {
            //隐私协议、服务协议 链接
            if (weakReference != null && weakReference.get() != null) {
                Intent intent = new Intent(weakReference.get(), CommonWebActivity.class);
                intent.putExtra("URL", mUrl);
                weakReference.get().startActivity(intent);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Continue notifies the listener before dismissing; close only dismisses and reports
        // nothing.
        if (v.getId() == R.id.tvContinue) {
            if (clickPositionListener != null) {
                clickPositionListener.clickPosition(1);
            }
            dismiss();
        } else if (v.getId() == R.id.tvClose) {
            dismiss();
        }
    }


    public void setOnClickPositionListener(OnClickPositionListener listener) {
        clickPositionListener = listener;
    }

    public interface OnClickPositionListener {
        void clickPosition(int position);
    }

    /**
     * Offsets are end-exclusive: with desc, 7 to 13 covers 《服务协议》 and 14 to 20 covers 《隐私协议》,
     * leaving 和 at index 13 plain. A string shorter than 20 characters makes setSpan throw
     * IndexOutOfBoundsException.
     */
    public SpannableStringBuilder getSpanStr(String s) {
        SpannableStringBuilder builder = new SpannableStringBuilder(s);
        //服务协议
        ForegroundColorSpan agreementColor = new ForegroundColorSpan(Color.parseColor("#FF7A3E"));
        builder.setSpan(agreementColor, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //隐私协议
        ForegroundColorSpan agrementColor = new ForegroundColorSpan(Color.parseColor("#FF7A3E"));
        builder.setSpan(agrementColor, 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //服务协议
        builder.setSpan(new URLSpanNoUnderline(WanConstant.ServiceAgreement), 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //隐私协议
        builder.setSpan(new URLSpanNoUnderline(WanConstant.PrivacyAgreement), 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;

    }


}

/*
 * A full-width popup with a transparent background that shows a scrollable notice. Tapping the
 * close area or the popup's root view dismisses it, and every dismissal reports the fixed position
 * 1 to an optional ClickPosition listener.
 */
package com.rallabex.wmenggame.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BasePopup;

public class HeadNoticePopup extends BasePopup implements View.OnClickListener {
    private View vContentLayout;
    private TextView tv_content;
    private LinearLayout ll_close;
    private ClickPosition mClickListener;


    public HeadNoticePopup(Context context) {
        super(context);
        // The colour has zero alpha, so only the layout's own drawing is visible around the
        // content.
        setBackgroundDrawable(new ColorDrawable(0x00ffffff));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        vContentLayout=findView(R.id.content_layout);
        tv_content=(TextView) findView(R.id.tv_content);
        // Without a movement method, a TextView does not scroll, so long notices would be cut off.
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        ll_close=(LinearLayout) findView(R.id.ll_close);
        ll_close.setOnClickListener(this);
        // A tap anywhere on the root view closes the popup, just as the close area does.
        getRootView().setOnClickListener(this);


    }

    public void setContentStr(String content){
        // Null or empty input clears the text instead of passing null to setText.
        tv_content.setText(TextUtils.isEmpty(content)?"":content);
    }

    @Override
    public View getContextView() {
        return View.inflate(mContext, R.layout.popup_head_notice, null);
    }

    @Override
    public void onClick(View v) {
        // Both registered views lead here, so any tap on either one ends in dismiss and its
        // callback.
        dismiss();
    }

    public void setClickPositionListener(ClickPosition mClickListener){
        this.mClickListener =mClickListener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The callback runs on every call to dismiss, whichever view caused it, and always passes
        // 1.
        if(mClickListener!=null){
            mClickListener.clickPosition(1);
        }
    }

    public interface  ClickPosition{
        void clickPosition(int position);
    }
}

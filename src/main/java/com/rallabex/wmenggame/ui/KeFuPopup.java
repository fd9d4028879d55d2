/*
 * Builds a centered popup with customer-service contact details and dims the host activity while
 * it is shown. The constructor looks up views from the popup's layout, which getContextView
 * inflates. It wires three buttons, then replaces the built-in defaults with any non-empty values
 * from the ServiceConfigManage JSON config before filling the text views and loading the icon.
 * Clicks become a position code plus the matching raw value for the OnClickPositionListener, so
 * copying or opening is left to the caller. showPopup places the popup and fades the window down,
 * and hideBackground fades it back; both share one ValueAnimator field.
 */
package com.rallabex.wmenggame.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseActivity;
import com.rallabex.wmenggame.base.BasePopup;
import com.rallabex.wmenggame.config.customer_service.ServiceConfigManage;
import com.rallabex.wmenggame.utils.ImageUtil;

/**
 * Description: 客服按钮
 */
public class KeFuPopup extends BasePopup implements View.OnClickListener {
    private View vContentLayout;
    private View view;
    private ObjectAnimator showAnim;
    private ObjectAnimator hideAnim;
    private OnClickPositionListener onClickPosition;
    private boolean isOpen = false;
    /**
     * Built-in fallbacks; each is replaced only when the config holds a non-empty string under its
     * key.
     */
    private String str_wechat="examplekf";
    private String str_QQ="10000000";
    private String str_gongZhongHao="示例手游APP";
    private TextView tv_qq,tv_wechat;
    /**
     * Filled from the config keys name, account and icon; they feed the title text, the icon image
     * and the value sent by the open button.
     */
    private String str_name="",str_account="",str_icon="";
    private TextView tv_open;
    private RelativeLayout rl_qrCode;
    private ImageView im_QRCode;
    private ValueAnimator valueAnimator;

    public KeFuPopup(Context context, OnClickPositionListener onClickPosition) {
        super(context);
        this.onClickPosition = onClickPosition;
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        vContentLayout = findView(R.id.content_layout);
        findView(R.id.tv_copy_qq).setOnClickListener(this);
        findView(R.id.tv_copy_wechat).setOnClickListener(this);
        findView(R.id.tv_open).setOnClickListener(this);
        tv_qq=(TextView) findView(R.id.tv_qq);
        tv_wechat=(TextView) findView(R.id.tv_wechat);
        im_QRCode=(ImageView) findView(R.id.im_QRCode);
        tv_open=(TextView) findView(R.id.tv_open);
        rl_qrCode=(RelativeLayout) findView(R.id.rl_qrCode);


        JSONObject jsonObject=ServiceConfigManage.getInstance().getServiceConfig(context);
        // Each key is read twice, once for the emptiness test and once for the value. Any
        // exception, including one from a null config object, stops the reads at that key, and
        // that field and all later ones keep their defaults.
        try {
            str_wechat=TextUtils.isEmpty(jsonObject.getString("wechat"))?str_wechat:jsonObject.getString("wechat");
            str_QQ=TextUtils.isEmpty(jsonObject.getString("QQ"))?str_QQ:jsonObject.getString("QQ");
            str_gongZhongHao=TextUtils.isEmpty(jsonObject.getString("gongZhongHao"))?str_gongZhongHao:jsonObject.getString("gongZhongHao");
            str_name=TextUtils.isEmpty(jsonObject.getString("name"))?str_name:jsonObject.getString("name");
            str_account=TextUtils.isEmpty(jsonObject.getString("account"))?str_account:jsonObject.getString("account");
            str_icon=TextUtils.isEmpty(jsonObject.getString("icon"))?str_icon:jsonObject.getString("icon");
        }catch (Exception e){

        }
        TextView tv_gongZhongHao=(TextView) findView(R.id.tv_gongZhongHao);
        ImageView im_icon_3=(ImageView) findView(R.id.im_icon_3);
        // The account shown here is the same string that position 2 delivers to the listener.
        tv_gongZhongHao.setText(str_name+"\n"+str_account);
        ImageUtil.loadImage(im_icon_3,str_icon);
        tv_wechat.setText("微信："+str_wechat);
        tv_qq.setText("QQ："+str_QQ);
    }

    private void dismiss_() {
        dismiss();
    }

    @Override
    public View getContextView() {
        return View.inflate(mContext, R.layout.dialog_b_3, null);
    }


    @Override
    public void onClick(View view) {
        // Without a listener, clicks do nothing, and the popup stays open because onClick never
        // dismisses it.
        if (onClickPosition == null) return;
        if (view.getId() == R.id.tv_copy_qq) {
            String content=tv_qq.getText().toString().trim();
            // Sends the stored QQ value rather than the label text with its prefix, so the caller
            // gets only the configured value.
            onClickPosition.onClickPosition(0,str_QQ);
        } else if (view.getId() == R.id.tv_copy_wechat) {
            String content=tv_wechat.getText().toString().trim();
            onClickPosition.onClickPosition(1,str_wechat);
        } else if (view.getId() == R.id.tv_open) {
            onClickPosition.onClickPosition(2,str_account);
        }
    }



    @Override
    public void showPopup(View v) {
        this.view = v;
        // Gravity.CENTER with zero offsets centres the popup in the anchor's window; the anchor's
        // own position does not matter.
        showAtLocation(view, Gravity.CENTER, 0, 0);
        showBackground();
    }

    protected void showBackground() {
        // end() jumps a running fade to its final alpha, so the new fade starts from a settled
        // window instead of fighting the old one.
        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.end();
        }
        // Fades the host window from 1 to 0.5 over 300 ms. At 150 ms the default ease-in-out is at
        // its midpoint, giving 0.75.
        valueAnimator = ValueAnimator.ofFloat(1f, 0.5f);
        valueAnimator.setDuration(300);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 获取当前动画值
                float value = (float) animation.getAnimatedValue();
                backgroundAlpha(value);
            }
        });
        valueAnimator.start();

    }



    public void hideBackground() {
        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.end();
        }
        // Mirror of showBackground: brings the window alpha from 0.5 back to 1 over 300 ms, ending
        // any fade still running first.
        valueAnimator = ValueAnimator.ofFloat(0.5f, 1f);
        valueAnimator.setDuration(300);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                backgroundAlpha(value);
            }
        });
        valueAnimator.start();

    }


    protected void backgroundAlpha(float bgAlpha) {
        // Only an Activity context has a window to dim; with any other context the screen is left
        // unchanged.
        if (mContext != null && mContext instanceof Activity) {
            // Changes the alpha of the whole host activity window, not the popup's, and adds
            // FLAG_DIM_BEHIND on every animation frame.
            WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
            lp.alpha = bgAlpha; //0.0-1.0
            ((Activity) mContext).getWindow().setAttributes(lp);
            ((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }


    /**
     * Casts the context to BaseActivity, so the popup must be created with one. It clears
     * FLAG_SECURE on that window before the normal dismissal.
     */
    @Override
    public void dismiss() {
        ((BaseActivity) mContext).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        super.dismiss();
    }

    public void setOnClickPositionListener(OnClickPositionListener onClickPosition) {
        this.onClickPosition = onClickPosition;
    }

    /**
     * Code 2 carries the configured account value; codes 0 and 1 carry the raw QQ and WeChat
     * strings.
     */
    public interface OnClickPositionListener {
        /**
         * 0 复制qq
         * 1复制微信
         *2公众号
         */
        void onClickPosition(int position,String content);

    }

}

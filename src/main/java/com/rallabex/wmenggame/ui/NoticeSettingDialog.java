/*
 * A modal settings dialog with three on/off switches drawn as images. init loads each switch from
 * WanCommonSharedPUtil under the message-remind, mute and auto-play keys and sets its image to
 * match. onClick flips the flags in memory and swaps the images. Only a tap on tv_close writes all
 * three flags back, reports them to the optional OnSettingListener and dismisses, so until then
 * the stored values stay as they were.
 */
package com.rallabex.wmenggame.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.utils.WanCommonSharedPUtil;
import com.rallabex.wmenggame.utils.WanConstant;

public class NoticeSettingDialog extends Dialog implements View.OnClickListener {
    private ImageView im_one;
    private ImageView im_two;
    private ImageView im_three;
    /**
     * Working copies of the three switches. init overwrites them, passing true, true and false as
     * the fallback values, and only onClick changes them after that.
     */
    private boolean isMsgRemind = true;
    private boolean isMute = true;
    private boolean isAuto;

    public NoticeSettingDialog(Context context) {
        super(context, R.style.dialog_service);
        this.context = context;
    }

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_notice_setting);
        // Outside taps are ignored, so toggled flags are not dropped by a stray tap; they are
        // saved only through the close button.
        setCanceledOnTouchOutside(false);
        // The transparent window background lets the layout's own drawable show, and WRAP_CONTENT
        // sizes the window to the content.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        init();
    }

    private void init() {
        findViewById(R.id.tv_close).setOnClickListener(this);
        findViewById(R.id.im_one).setOnClickListener(this);
        findViewById(R.id.im_two).setOnClickListener(this);
        findViewById(R.id.im_three).setOnClickListener(this);
        im_one = (ImageView) findViewById(R.id.im_one);
        im_two = (ImageView) findViewById(R.id.im_two);
        im_three = (ImageView) findViewById(R.id.im_three);
        // Each flag is read before its image is set, so on opening every icon reflects the stored
        // value.
        isMsgRemind = WanCommonSharedPUtil.getInstance(context.getApplicationContext()).getValue(WanConstant.SPKEY_Setting_MsgRemind, true);
        im_one.setImageResource(isMsgRemind ? R.drawable.ic_setting_selected : R.drawable.ic_setting_unselected);
        isMute = WanCommonSharedPUtil.getInstance(context.getApplicationContext()).getValue(WanConstant.SPKEY_Setting_Mute, true);
        im_two.setImageResource(isMute ? R.drawable.ic_setting_selected : R.drawable.ic_setting_unselected);
        isAuto = WanCommonSharedPUtil.getInstance(context.getApplicationContext()).getValue(WanConstant.SPKEY_Setting_AutoPlay, false);
        im_three.setImageResource(isAuto ? R.drawable.ic_setting_selected : R.drawable.ic_setting_unselected);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_close) {
            // All three flags are written, including untouched ones, before the listener is
            // called, so a listener that reads the preferences sees the new values.
            WanCommonSharedPUtil.getInstance(context.getApplicationContext()).setValue(WanConstant.SPKEY_Setting_MsgRemind, isMsgRemind);
            WanCommonSharedPUtil.getInstance(context.getApplicationContext()).setValue(WanConstant.SPKEY_Setting_Mute, isMute);
            WanCommonSharedPUtil.getInstance(context.getApplicationContext()).setValue(WanConstant.SPKEY_Setting_AutoPlay, isAuto);
            if (settingListener != null) {
                settingListener.onSettingResult(isMsgRemind, isMute, isAuto);
            }
            dismiss();
        } else if (view.getId() == R.id.im_one) {
            // Each image tap inverts its flag and picks the matching selected or unselected
            // drawable; nothing is stored at this point.
            if (isMsgRemind) {
                isMsgRemind = false;
                im_one.setImageResource(R.drawable.ic_setting_unselected);
            } else {
                isMsgRemind = true;
                im_one.setImageResource(R.drawable.ic_setting_selected);
            }
        } else if (view.getId() == R.id.im_two) {
            if (isMute) {
                isMute = false;
                im_two.setImageResource(R.drawable.ic_setting_unselected);
            } else {
                isMute = true;
                im_two.setImageResource(R.drawable.ic_setting_selected);
            }
        } else if (view.getId() == R.id.im_three) {
            if (isAuto) {
                isAuto = false;
                im_three.setImageResource(R.drawable.ic_setting_unselected);
            } else {
                isAuto = true;
                im_three.setImageResource(R.drawable.ic_setting_selected);
            }
        }
    }

    /**
     * Optional; when it is null, close still saves and dismisses.
     */
    private OnSettingListener settingListener;

    public void setOnSettingListener(OnSettingListener listener) {
        this.settingListener = listener;
    }

    public interface OnSettingListener {
        void onSettingResult(boolean isMsgRemind, boolean isMute, boolean isAuto);
    }
}

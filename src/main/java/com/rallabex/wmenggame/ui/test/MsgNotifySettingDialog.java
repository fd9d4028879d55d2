/*
 * Shows a small dialog for switching message notifications on or off. It reads the stored setting
 * from CommunityBridge when created, and tapping the icon only flips a local flag and its image.
 * The value is written back and reported to the optional listener only when the close button is
 * tapped, so closing the dialog any other way keeps the old setting.
 */
package com.rallabex.wmenggame.ui.test;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.fragment.community.CommunityBridge;

public class MsgNotifySettingDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private ImageView im_one;
    /**
     * The default of true holds only until init replaces it with the stored setting.
     */
    private boolean isMsgRemind = true;
    private OnSettingListener settingListener;

    public MsgNotifySettingDialog(Context context) {
        super(context, R.style.dialog_service);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_msg_notice_setting);
        setCanceledOnTouchOutside(false);
        //对话框背景为无色透明
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        Window window = this.getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        init();
    }

    private void init() {
        findViewById(R.id.tv_close).setOnClickListener(this);
        findViewById(R.id.im_one).setOnClickListener(this);
        im_one = findViewById(R.id.im_one);
        // The application context is used for both reading and writing the setting, so it does not
        // depend on the dialog's own context.
        isMsgRemind = CommunityBridge.instance().isCanNotify(context.getApplicationContext());
        im_one.setImageResource(isMsgRemind ? R.drawable.ic_setting_selected : R.drawable.ic_setting_unselected);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_close) {
            // This is the only place where the toggled value is persisted, and it is saved before
            // the listener hears of it.
            CommunityBridge.instance().setCanNotify(context.getApplicationContext(), isMsgRemind);

            if (settingListener != null) {
                settingListener.onSettingResult(isMsgRemind);
            }
            this.dismiss();
        } else if (v.getId() == R.id.im_one) {
            // Toggling changes only the local flag and icon; nothing is saved until close is
            // tapped.
            if (isMsgRemind) {
                isMsgRemind = false;
                im_one.setImageResource(R.drawable.ic_setting_unselected);
            } else {
                isMsgRemind = true;
                im_one.setImageResource(R.drawable.ic_setting_selected);
            }
        }
    }

    public void setOnSettingListener(OnSettingListener listener) {
        this.settingListener = listener;
    }

    public interface OnSettingListener {
        void onSettingResult(boolean isMsgRemind);
    }
}

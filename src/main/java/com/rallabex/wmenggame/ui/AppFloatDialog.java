/*
 * Full-screen menu dialog that forwards taps, back presses, show and dismiss to one listener and
 * records in preferences whether it is visible. Taps map to positions 0 to 3. show and dismiss
 * call super, notify the listener and then write the SPKEY_Float_Show flag.
 */
package com.rallabex.wmenggame.ui;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.data_cache.AppPreference;
import com.rallabex.wmenggame.utils.WanConstant;

public class AppFloatDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private View vContentLayout;
    private ObjectAnimator showAnim, hideAnim;
    private OnClickDialogListener clickListener;


    /**
     * The context is kept so show and dismiss can reach AppPreference.
     */
    public AppFloatDialog(Context context) {
        super(context, R.style.dialog_service);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.dialog_appfloat_layout);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        init();
    }

    private void init() {
        vContentLayout = findViewById(R.id.content_layout);

        // The content layout and im_more both fall into the else branch of onClick, so each
        // reports position 3.
        findViewById(R.id.content_layout).setOnClickListener(this);
        findViewById(R.id.ll_service).setOnClickListener(this);
        findViewById(R.id.ll_recharge).setOnClickListener(this);
        findViewById(R.id.ll_myDownload).setOnClickListener(this);
        findViewById(R.id.im_more).setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        // Without a listener every tap is ignored and the dialog stays open.
        if (null == clickListener) {
            return;
        }

        // Mapping: ll_service gives 0, ll_recharge 1, ll_myDownload 2, and any other registered
        // view 3.
        if (v.getId() == R.id.ll_service) {
            clickListener.clickPosition(0);

        } else if (v.getId() == R.id.ll_recharge) {
            clickListener.clickPosition(1);

        } else if (v.getId() == R.id.ll_myDownload) {
            clickListener.clickPosition(2);

        } else {
            clickListener.clickPosition(3);
        }

    }

    @Override
    public void onBackPressed() {
        if (null != clickListener) {
            clickListener.clickBackPressed();
        }
    }

    @Override
    public void show() {
        // super.show runs first, so onShow sees the dialog already visible before the flag becomes
        // true.
        super.show();
        if (null != clickListener) {
            clickListener.onShow();
        }

        if (context != null) {
            AppPreference.getInstance(context).setSharedPreferences(WanConstant.SPKEY_Float_Show, true);
        }

    }

    @Override
    public void dismiss() {
        // Runs on every dismiss path and writes false, so the stored flag follows visibility.
        super.dismiss();
        if (null != clickListener) {
            clickListener.onDismiss();

        }
        if (context != null) {
            AppPreference.getInstance(context).setSharedPreferences(WanConstant.SPKEY_Float_Show, false);
        }
    }

    //点击
    public void setOnClickDialogListener(OnClickDialogListener clickPositionListener) {
        this.clickListener = clickPositionListener;
    }

    public interface OnClickDialogListener {
        void onShow();

        void onDismiss();

        void clickPosition(int position);

        void clickBackPressed();
    }
}

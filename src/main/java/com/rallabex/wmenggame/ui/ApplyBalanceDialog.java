/*
 * Builds once, then reuses, a bottom-anchored payment dialog that shows an amount, a
 * platform-specific QR code and a countdown. When the countdown ends while the dialog is showing,
 * the code is shaded as expired and the save button is disabled. Copy and save taps put the amount
 * on the clipboard and report the platform, an action position and the area view to a listener.
 * createDialog must run before show or isShowing do anything useful.
 */
package com.rallabex.wmenggame.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.utils.CountDownHelperTwo;
import com.rallabex.wmenggame.utils.ImageUtil;
import com.rallabex.wmenggame.utils.QrCodeManage;
import com.rallabex.wmenggame.utils.WanCommonSharedPUtil;
import com.rallabex.wmenggame.utils.WanConstant;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

/**
 * Holds at most one AlertDialog per instance, so showing different data needs a new instance.
 */
public class ApplyBalanceDialog {
    private AlertDialog mAlertDialog;

    public ApplyBalanceDialog() {
    }

    /**
     * Position 2 means copy was tapped and 1 means save-and-open; the view passed is ll_area.
     */
    public interface OnClickPositionListener {
        void clickPosition(String payPlat, int position, View view);
    }

    /**
     * Later calls return the cached dialog and ignore the new context, data, clipboard and
     * listener. Reads payPlat, money and apply_time from object; a missing key gives null.
     */
    public AlertDialog createDialog(Context context, JSONObject object, final ClipboardManager cmb, OnClickPositionListener onClickPositionListener) {
        if (null == mAlertDialog) {
            View contentView = View.inflate(context, R.layout.dialog_apply_balance_layout, null);
            ImageView im_close = contentView.findViewById(R.id.im_close);
            LinearLayout ll_area = contentView.findViewById(R.id.ll_area);
            ImageView im_plat_ali = contentView.findViewById(R.id.im_plat_ali);
            ImageView im_plat_wx = contentView.findViewById(R.id.im_plat_wx);
            TextView tv_money = contentView.findViewById(R.id.tv_money);
            LinearLayout ll_copy = contentView.findViewById(R.id.ll_copy);
            ImageView im_qrcode = contentView.findViewById(R.id.im_qrcode);
            ImageView im_shade = contentView.findViewById(R.id.im_shade);
            TextView tv_qr_times = contentView.findViewById(R.id.tv_qr_times);
            TextView tv_tip_3 = contentView.findViewById(R.id.tv_tip_3);
            TextView tv_seconds = contentView.findViewById(R.id.tv_seconds);
            final TextView tv_save_open = contentView.findViewById(R.id.tv_save_open);
            ImageView im_cover = contentView.findViewById(R.id.im_cover);

            // setArgs returns the helper that drives tv_seconds with a seconds suffix, an end text
            // and two colours; every later timer call uses it.
            CountDownHelperTwo countDownHelper = new CountDownHelperTwo();
            CountDownHelperTwo timerHelper = countDownHelper.setArgs("秒", "0秒", Color.RED,
                    Color.parseColor("#BBBBBB"), tv_seconds);
            mAlertDialog = new AlertDialog
                    .Builder(context, R.style.ac_ui_privacy_dialog).setView(contentView)
                    .create();
            // Neither outside taps nor the back key dismiss it, so im_close is the way out, and
            // onDismiss then cancels the timer.
            mAlertDialog.setCanceledOnTouchOutside(false);
            mAlertDialog.setCancelable(false);
            mAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Stops the countdown when the dialog closes; the finish callback also checks
                    // isShowing.
                    if (null != timerHelper) {
                        timerHelper.cancel();
                    }
                }
            });
            Window win = mAlertDialog.getWindow();
            if (null != win) {
                win.setGravity(Gravity.BOTTOM);
            }

            // The guide cover appears on the first build only: the flag is stored true at once, so
            // later dialogs skip it even if the cover was never tapped.
            if (!WanCommonSharedPUtil.getInstance(context).
                    getValue(WanConstant.SPKEY_had_ShowGuide, false)
            ) {
                im_cover.setVisibility(View.VISIBLE);
                WanCommonSharedPUtil.getInstance(context).setValue(WanConstant.SPKEY_had_ShowGuide, true);
            } else {
                im_cover.setVisibility(View.GONE);
            }

            String payPlat = object.getString("payPlat");
            String money = object.getString("money");
            object.getString("qr_code_url");
            String apply_time = object.getString("apply_time");


            // For example, money "100" shows 100, while null or empty shows empty text.
            tv_money.setText(TextUtils.isEmpty(money) ? "" : money);

            // The label is always shown; apply_time is appended only when present.
            tv_qr_times.setText(TextUtils.isEmpty(apply_time) ? "二维码生成时间：" : "二维码生成时间：" + apply_time);

            // The timer starts when the dialog is built, not when it is shown.
            timerHelper.setOnFinishListener(new CountDownHelperTwo.OnFinishListener() {
                @Override
                public void onFinishCount() {
                    // The expired state is applied only while the dialog is visible;
                    // setEnabled(false) blocks further save taps.
                    if (mAlertDialog.isShowing()) {
                        im_shade.setVisibility(View.VISIBLE);

                        tv_tip_3.setText("二维码已过期，请重新获取！");
                        tv_save_open.setTextColor(Color.parseColor("#8F8F8F"));
                        tv_save_open.setBackgroundResource(R.drawable.shape_btn_bg_five);
                        tv_save_open.setEnabled(false);
                    }
                }
            });
            timerHelper.start();

            // Only an exact "ALIPAY" takes this branch with the fixed scan-pay image; any other
            // value, including null, loads a random QR address from QrCodeManage. Both branches
            // skip the disk and memory caches, so each load fetches a fresh image.
            if (!TextUtils.isEmpty(payPlat) && "ALIPAY".equals(payPlat)) {
                ImageUtil.loadImage(im_qrcode, WanConstant.Url_Scan_Pay);
                Glide.with(context)
                        .load(WanConstant.Url_Scan_Pay)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(im_qrcode);

                im_shade.setImageResource(R.drawable.ic_ali_outdate);
                im_plat_ali.setVisibility(View.VISIBLE);
                im_plat_wx.setVisibility(View.GONE);
                tv_save_open.setText("保存二维码并打开支付宝");
            } else {
                Glide.with(context)
                        .load(QrCodeManage.getInstance(context).getRandomUrl())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(im_qrcode);

                im_shade.setImageResource(R.drawable.ic_wx_outdate);
                im_plat_ali.setVisibility(View.GONE);
                im_plat_wx.setVisibility(View.VISIBLE);
                tv_save_open.setText("保存二维码并打开微信");
            }

            //关闭窗口
            im_close.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (null != mAlertDialog) {
                        mAlertDialog.dismiss();
                    }
                }
            });

            //复制
            ll_copy.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (null != cmb) {
                        cmb.setText(TextUtils.isEmpty(money) ? "" : money);
                    }

                    if (null != onClickPositionListener) {
                        onClickPositionListener.clickPosition(payPlat, 2, ll_area);
                    }
                }
            });

            //保存二维码并打开支付宝/微信
            tv_save_open.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (null != cmb) {
                        cmb.setText(TextUtils.isEmpty(money) ? "" : money);
                    }
                    if (null != onClickPositionListener) {
                        onClickPositionListener.clickPosition(payPlat, 1, ll_area);
                    }
                }
            });

            //引导图
            im_cover.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    im_cover.setVisibility(View.GONE);
                }
            });
        }

        return mAlertDialog;
    }


    //显示弹窗
    public void show() {
        if (null != mAlertDialog) {
            mAlertDialog.show();
        }
    }


    //是否正在展示弹窗
    public boolean isShowing() {
        if (null != mAlertDialog) {
            return mAlertDialog.isShowing();
        }

        return false;
    }
}

/*
 * Builds and caches a centered AlertDialog that describes VIP rights for the level codes "01",
 * "02" and "03". The dialog has a header and progress bar tinted for the level, a "领先 N%用户" label,
 * a bar whose width scales with that percentage, and a stack of VipDescItemView rows. createDialog
 * builds the dialog on its first call only and stores it in mAlertDialog. show and isShowing work
 * on that stored dialog, so they do nothing useful until createDialog has run.
 */
package com.rallabex.wmenggame.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.utils.BigDecimalUtils;
import com.rallabex.wmenggame.utils.DensityUtil;
import com.rallabex.wmenggame.widget.VipDescItemView;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

public class VipRightDesDialog {
    /**
     * Holds the dialog built by the first createDialog call. The shown code never sets it back to
     * null, so each instance builds at most one dialog.
     */
    private AlertDialog mAlertDialog;

    /**
     * Later calls skip the whole build and return the cached dialog, ignoring their arguments. A
     * different level, progress or clan flag therefore needs a new VipRightDesDialog instance.
     */
    public AlertDialog createDialog(Context context, String vipLevel, String progress, boolean isBigClanOwner, final OnClickPositionListener listener) {
        if (mAlertDialog == null) {
            final View contentView = View.inflate(context, R.layout.dialog_vip_right_layout, null);
            ImageView closeImg = contentView.findViewById(R.id.im_close);

            LinearLayout contentHLayout = contentView.findViewById(R.id.ll_head);
            LinearLayout contentLayout = contentView.findViewById(R.id.ll_content);

            TextView tvProgress = contentView.findViewById(R.id.tvProgress);
            View vProgress = contentView.findViewById(R.id.vProgress);
            // Any failure while parsing or scaling progress is caught here, so the dialog is still
            // built, with the label text already set.
            try {
                tvProgress.setText("领先" + progress + "%用户");

                // The width is zeroed before parsing so that if the division or parse below
                // throws, the bar shows as empty rather than at its layout width.
                vProgress.getLayoutParams().width = 0;
                String resultStr = BigDecimalUtils.div(progress, 100 + "", 2);
                float result = Float.parseFloat(resultStr);
                // A full bar is 300dp, scaled by the fraction of 100. For example, a result of
                // 0.85 gives 255dp, which is then converted to pixels for the screen density.
                float wRes = 300f * result;
                int pxRes = DensityUtil.dp2px(context, wRes);
                vProgress.getLayoutParams().width = pxRes;
            } catch (Throwable t) {
                t.printStackTrace();
            }

            // Clears any rows in the layout. If vipLevel matches none of the three codes, no
            // branch runs, so the list stays empty and the colors and backgrounds keep their
            // layout defaults.
            contentLayout.removeAllViews();
            // Level "01" shows its items in the order 1, 2, 5, 3, 4, so display order is not
            // numeric order.
            if ("01".equals(vipLevel)) {
                tvProgress.setTextColor(Color.parseColor("#A0583B"));
                vProgress.setBackgroundResource(R.drawable.bg_shape_progress_1);
                contentHLayout.setBackgroundResource(R.drawable.bg_vip_desc_dialog_bg_1);
                VipDescItemView vipDescItemView11 = new VipDescItemView(context, "01", R.string.str_1_1_title, R.string.str_1_1_content, "1");
                contentLayout.addView(vipDescItemView11);
                VipDescItemView vipDescItemView12 = new VipDescItemView(context, "01", R.string.str_1_2_title, R.string.str_1_2_content, "2");
                contentLayout.addView(vipDescItemView12);

                VipDescItemView vipDescItemView15 = new VipDescItemView(context, "01", R.string.str_1_5_title, R.string.str_1_5_content, "5");
                contentLayout.addView(vipDescItemView15);
                VipDescItemView vipDescItemView13 = new VipDescItemView(context, "01", R.string.str_1_3_title, R.string.str_1_3_content, "3");
                contentLayout.addView(vipDescItemView13);
                VipDescItemView vipDescItemView14 = new VipDescItemView(context, "01", R.string.str_1_4_title, R.string.str_1_4_content, "4");
                contentLayout.addView(vipDescItemView14);

                // Each level ends with a row that passes 0 for both string ids and the tag "last".
                // How that row renders is decided by VipDescItemView.
                VipDescItemView vipDescItemView99 = new VipDescItemView(context, "01", 0, 0, "last");
                contentLayout.addView(vipDescItemView99);
            } else if ("02".equals(vipLevel)) {
                tvProgress.setTextColor(Color.parseColor("#74579D"));
                vProgress.setBackgroundResource(R.drawable.bg_shape_progress_2);
                contentHLayout.setBackgroundResource(R.drawable.bg_vip_desc_dialog_bg_2);
                VipDescItemView vipDescItemView21 = new VipDescItemView(context, "02", R.string.str_2_1_title, R.string.str_2_1_content, "1");
                contentLayout.addView(vipDescItemView21);
                VipDescItemView vipDescItemView22 = new VipDescItemView(context, "02", R.string.str_2_2_title, R.string.str_2_2_content, "2");
                contentLayout.addView(vipDescItemView22);

                // Items 3 and 4 appear only for big clan owners. Level "02" therefore shows four
                // or six numbered rows before the trailing one.
                if (isBigClanOwner) {
                    VipDescItemView vipDescItemView23 = new VipDescItemView(context, "02", R.string.str_2_3_title, R.string.str_2_3_content, "3");
                    contentLayout.addView(vipDescItemView23);
                }
                if (isBigClanOwner) {
                    VipDescItemView vipDescItemView24 = new VipDescItemView(context, "02", R.string.str_2_4_title, R.string.str_2_4_content, "4");
                    contentLayout.addView(vipDescItemView24);
                }

                VipDescItemView vipDescItemView25 = new VipDescItemView(context, "02", R.string.str_2_5_title, R.string.str_2_5_content, "5");
                contentLayout.addView(vipDescItemView25);

                VipDescItemView vipDescItemView26 = new VipDescItemView(context, "02", R.string.str_2_6_title, R.string.str_2_6_content, "6");
                contentLayout.addView(vipDescItemView26);

                VipDescItemView vipDescItemView99 = new VipDescItemView(context, "02", 0, 0, "last");
                contentLayout.addView(vipDescItemView99);
            } else if ("03".equals(vipLevel)) {
                tvProgress.setTextColor(Color.parseColor("#274AAA"));
                vProgress.setBackgroundResource(R.drawable.bg_shape_progress_3);
                contentHLayout.setBackgroundResource(R.drawable.bg_vip_desc_dialog_bg_3);
                VipDescItemView vipDescItemView31 = new VipDescItemView(context, "03", R.string.str_3_1_title, R.string.str_3_1_content, "1");
                contentLayout.addView(vipDescItemView31);
                VipDescItemView vipDescItemView32 = new VipDescItemView(context, "03", R.string.str_3_2_title, R.string.str_3_2_content, "2");
                contentLayout.addView(vipDescItemView32);

                // For level "03", items 3 and 4 are gated by the clan flag and item 7 sits between
                // them. The order is 1, 2, (3), 7, (4), 5, 6, giving five or seven numbered rows.
                if (isBigClanOwner) {
                    VipDescItemView vipDescItemView33 = new VipDescItemView(context, "03", R.string.str_3_3_title, R.string.str_3_3_content, "3");
                    contentLayout.addView(vipDescItemView33);
                }

                VipDescItemView vipDescItemView37 = new VipDescItemView(context, "03", R.string.str_3_7_title, R.string.str_3_7_content, "7");
                contentLayout.addView(vipDescItemView37);

                if (isBigClanOwner) {
                    VipDescItemView vipDescItemView34 = new VipDescItemView(context, "03", R.string.str_3_4_title, R.string.str_3_4_content, "4");
                    contentLayout.addView(vipDescItemView34);
                }

                VipDescItemView vipDescItemView35 = new VipDescItemView(context, "03", R.string.str_3_5_title, R.string.str_3_5_content, "5");
                contentLayout.addView(vipDescItemView35);

                VipDescItemView vipDescItemView36 = new VipDescItemView(context, "03", R.string.str_3_6_title, R.string.str_3_6_content, "6");
                contentLayout.addView(vipDescItemView36);

                VipDescItemView vipDescItemView99 = new VipDescItemView(context, "03", 0, 0, "last");
                contentLayout.addView(vipDescItemView99);
            }

            // The dialog is created only after the content view is fully populated, and uses the
            // ac_ui_privacy_dialog style.
            mAlertDialog = new AlertDialog.Builder(context, R.style.ac_ui_privacy_dialog).setView(contentView).create();
            // Together with setCancelable(false), this stops outside touches and the back key from
            // closing the dialog. Within this code, the close image is the only way to dismiss it.
            mAlertDialog.setCanceledOnTouchOutside(false);
            mAlertDialog.setCancelable(false);
            mAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
            // getWindow can return null, so the centering is applied only when a window exists.
            Window window = mAlertDialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);
            }

            // Dismissing leaves mAlertDialog in place, so show() can reopen the same dialog later
            // without rebuilding it.
            closeImg.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (mAlertDialog != null) {
                        mAlertDialog.dismiss();
                    }
                }
            });
        }
        return mAlertDialog;
    }

    /**
     * The callback type accepted by createDialog. It carries a level code, a position and the view
     * involved.
     */
    public interface OnClickPositionListener {
        void clickPosition(String vipLevel, int position, View view);
    }

    /**
     * Does nothing if createDialog has not run yet, so it must be called after createDialog.
     */
    public void show() {
        if (null != mAlertDialog) {
            mAlertDialog.show();
        }
    }

    /**
     * Returns false both before createDialog has built the dialog and while the dialog is
     * dismissed.
     */
    public boolean isShowing() {
        if (null != mAlertDialog) {
            return mAlertDialog.isShowing();
        }
        return false;
    }
}

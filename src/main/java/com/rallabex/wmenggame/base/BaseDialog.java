/*
 * Builds a tips dialog from one layout resource. The Builder collects an optional title, content
 * and up to two labelled buttons with listeners. create() inflates the layout, hides each part
 * whose text is empty and wires the button clicks. It then makes a dialog that cannot be cancelled
 * and sizes its content by comparing 75% of the screen height with the screen width. The click
 * handlers read the builder's dialog field at click time, so they pass on the dialog from the
 * latest create() call.
 */
package com.rallabex.wmenggame.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.utils.DensityUtil;

/**
 * 通用提示弹框：标题、内容和最多两个按钮
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private String title;
        private CharSequence content;
        private String buttonLeftText;
        private String buttonRightText;
        private DialogInterface.OnClickListener leftlistener;
        private DialogInterface.OnClickListener rightlistener;
        private Context context;
        private BaseDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int title) {
            // Resolved now against the builder's context, so an unknown id throws
            // Resources.NotFoundException here rather than in create().
            this.title = context.getResources().getString(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(int content) {
            this.content = context.getResources().getString(content);
            return this;
        }

        public Builder setContent(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder setLeftButton(String buttonText,
                                     DialogInterface.OnClickListener listener) {
            this.buttonLeftText = buttonText;
            this.leftlistener = listener;
            return this;
        }

        public Builder setRightButton(String buttonText,
                                      DialogInterface.OnClickListener listener) {
            this.buttonRightText = buttonText;
            this.rightlistener = listener;
            return this;
        }

        public BaseDialog create() {
            LayoutInflater inflater =
                    (LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflated with no parent, so the size is given when the layout is added to the dialog
            // below.
            View layout = inflater.inflate(R.layout.dialog_tips_layout, null);
            TextView tv_titile = (TextView) layout.findViewById(R.id.tv_title_name);
            TextView tv_content = (TextView) layout.findViewById(R.id.tv_content);
            TextView btn_left = layout.findViewById(R.id.tv_left);
            TextView btn_right = (TextView) layout.findViewById(R.id.tv_right);
            View view_divider = layout.findViewById(R.id.v_divider);

            if (TextUtils.isEmpty(title)) {
                tv_titile.setVisibility(View.GONE);
            } else {
                tv_titile.setVisibility(View.VISIBLE);
                tv_titile.setText(title);
            }

            if (TextUtils.isEmpty(content)) {
                tv_content.setVisibility(View.GONE);
            } else {
                tv_content.setVisibility(View.VISIBLE);
                tv_content.setText(content);
            }

            // The divider shows only when both buttons have text.
            if (TextUtils.isEmpty(buttonLeftText) || TextUtils.isEmpty(buttonRightText)) {
                view_divider.setVisibility(View.GONE);
            } else {
                view_divider.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(buttonLeftText)) {
                btn_left.setVisibility(View.GONE);
            } else {
                btn_left.setVisibility(View.VISIBLE);
                btn_left.setText(buttonLeftText);
                btn_left.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // A labelled button with a null listener shows but does nothing. Clicks
                        // never dismiss the dialog here, and the dialog cannot be cancelled, so a
                        // listener has to close it.
                        if (leftlistener != null) {
                            // The left button reports BUTTON_POSITIVE and the right one reports
                            // BUTTON_NEGATIVE.
                            leftlistener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    }
                });
            }
            if (TextUtils.isEmpty(buttonRightText)) {
                btn_right.setVisibility(View.GONE);
            } else {
                btn_right.setVisibility(View.VISIBLE);
                btn_right.setText(buttonRightText);
                btn_right.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (rightlistener != null) {
                            rightlistener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    }
                });
            }

            // Built after the listeners are set; this works because they read the dialog field
            // only when clicked.
            dialog = new BaseDialog(context, R.style.base_dialog);

            Display display = dialog.getWindow().getWindowManager().getDefaultDisplay();
            int screenWidth = display.getWidth();
            int screenHeight = display.getHeight();
            // On a 1080×1920 portrait screen wth is 1440, which is not below 1080, so the content
            // gets 1080 minus 105dp. On a 1920×1080 landscape screen wth is 810, so the content
            // wraps.
            int wth = (int) (screenHeight * 0.75);
            // The 105dp side margin, converted to pixels for the current density.
            int dw = DensityUtil.dp2px(context, 105);

            dialog.setCancelable(false);// 不让弹框消失
            dialog.setCanceledOnTouchOutside(false);// 点击外部都不销毁弹框
            if (wth < screenWidth) {
                dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                dialog.addContentView(layout, new ViewGroup.LayoutParams(screenWidth - dw, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return dialog;
        }
    }
}

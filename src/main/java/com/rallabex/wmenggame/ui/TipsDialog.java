/*
 * Builds a tips dialog whose body is picked by a code string rather than free text, and reports
 * when the dialog was dismissed by a touch outside its content. Builder collects a title, a
 * content code, up to two buttons with listeners and the outside-touch options. create() then
 * inflates dialog_tips_layout, fills or hides each view, sizes the content and wires the
 * listeners. onTouchEvent and the button handlers share the dialog's mDismissByClicBg flag, and
 * the dismiss listener reads it to decide whether to call OnClickBgToHideListener.
 */
package com.rallabex.wmenggame.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.utils.DensityUtil;

public class TipsDialog extends Dialog {
    /**
     * Body for content code "1". The bold spans in create() are character offsets into this
     * string, so rewording it shifts what is bolded, and an end past its length makes setSpan
     * throw IndexOutOfBoundsException.
     */
    private static String content1 = "·VIP折扣仅部分玩家可见，其余用户按原价充值；\n" +
            "·此页面请勿外传，否则将失去所有游戏的折扣特权；";
    /**
     * Body for code "2"; create() bolds three two-character ranges in it by offset.
     */
    private static String content2 = "·首充请下单后立即联系客服；\n" +
            "·首充需客服审核后到账，续充即时到账；";
    /**
     * Body for code "3", shown as plain text with no spans.
     */
    private static String content3 = "1、同一游戏账号，仅能在一个万梦账号上使用优惠券；\n" +
            "2、充值时，若折扣大于4.8折（如5折），通用券无法使用，需转换成万能券后使用，其他类型券不受此限制；\n" +
            "3、首充券仅首充可用，续充券仅续充可用；";
    /**
     * Holds "1" when the latest touch that reached onTouchEvent fell outside ll_root, and ""
     * otherwise. It is null until the first such touch or button click, which the "1".equals
     * checks treat as not outside.
     */
    private String mDismissByClicBg;

    public TipsDialog(Context context) {
        super(context);
    }

    public TipsDialog(Context context, int theme) {
        super(context, theme);
    }

    protected TipsDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * A Dialog only gets touches that no view in its window consumed, which include taps outside
     * the content. The flag is set before super runs because super may cancel the dialog on an
     * outside touch, and the dismiss listener must already see "1" by then.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // If the window has no ll_root, the flag keeps its last value.
        View view = getWindow().getDecorView().findViewById(R.id.ll_root);
        if (view != null) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);//获取在整个屏幕内的绝对坐标
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();
            // The bounds are inclusive: with ll_root at x 100 and width 500, a tap at x 600 counts
            // as inside and one at 601 as outside.
            if (y < location[1] || y > location[1] + view.getHeight() ||
                    x < location[0] || x > location[0] + view.getWidth()) {
                //点击到了弹框背景
                mDismissByClicBg = "1";//1：代表点击到了弹框背景
            } else {
                //点击到了弹框
                mDismissByClicBg = "";
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Collects settings through chaining setters and touches no views until create(); each
     * create() call builds a new TipsDialog from the current values.
     */
    public static class Builder {
        private String title;
        private String content;
        private String buttonLeftText;
        private String buttonRightText;
        private DialogInterface.OnClickListener leftlistener;
        private DialogInterface.OnClickListener rightlistener;
        private Context context;
        /**
         * Holds the dialog from the most recent create(); the click and dismiss handlers capture
         * the local instance instead.
         */
        private TipsDialog dialog;
        /**
         * Only the exact string "1" enables dismissal on an outside touch; null or any other value
         * disables it.
         */
        private String mClickBgToHide;//点击背景是否隐藏弹框
        private OnClickBgToHideListener mHideListener;


        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int title) {
            this.title = context.getResources().getString(title);
            return this;
        }

        public Builder setClickBgToHide(String ClickBgToHide) {
            this.mClickBgToHide = ClickBgToHide;
            return this;
        }

        public Builder setClicBgToHideListener(OnClickBgToHideListener c) {
            this.mHideListener = c;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }


        /**
         * The resolved string is then used as a content code, so it takes effect only if it equals
         * "1", "2" or "3".
         */
        public Builder setContent(int content) {
            this.content = context.getResources().getString(content);
            return this;
        }


        /**
         * The text is not displayed as given. create() only matches "1", "2" or "3" and shows the
         * matching static body; any other value leaves tv_content as the layout sets it.
         */
        public Builder setContent(String content) {
            this.content = content;
            return this;
        }


        public Builder setLeftButton(String buttonText,
                                     DialogInterface.OnClickListener listener) {
            this.buttonLeftText = buttonText;
            this.leftlistener = listener;
            return this;
        }


        public Builder setLeftButton(int buttonText,
                                     DialogInterface.OnClickListener listener) {
            this.buttonLeftText = context.getResources().getString(
                    buttonText);
            this.leftlistener = listener;
            return this;
        }


        public Builder setRightButton(String buttonText,
                                      DialogInterface.OnClickListener listener) {
            this.buttonRightText = buttonText;
            this.rightlistener = listener;
            return this;
        }


        public Builder setRightButton(int buttonText,
                                      DialogInterface.OnClickListener listener) {
            this.buttonRightText = context.getResources().getString(
                    buttonText);
            this.rightlistener = listener;
            return this;
        }

        /**
         * Works in a set order: inflate and fill the views, size the content from the display, set
         * the cancel rules, attach the layout, then add the dismiss listener.
         */
        public TipsDialog create() {
            LayoutInflater inflater =
                    (LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            final TipsDialog tipsDialog = new TipsDialog(context, R.style.base_dialog);
            View layout = inflater.inflate(R.layout.dialog_tips_layout, null);
            TextView tv_titile = (TextView) layout.findViewById(R.id.tv_title_name);
            TextView tv_content = (TextView) layout.findViewById(R.id.tv_content);
            TextView btn_left = layout.findViewById(R.id.tv_left);
            TextView btn_right = (TextView) layout.findViewById(R.id.tv_right);
            View view_divider = layout.findViewById(R.id.v_divider);

            // A null or empty title hides the title view instead of leaving a blank line.
            if (TextUtils.isEmpty(title)) {
                tv_titile.setVisibility(View.GONE);
            } else {
                tv_titile.setVisibility(View.VISIBLE);
                tv_titile.setText(title);
            }

            if (!TextUtils.isEmpty(content) && "1".equals(content)) {
                tv_content.setVisibility(View.VISIBLE);
                SpannableString spannableString = new SpannableString(content1);
                //设置文本样式的接口，StyleSpan类为样式类。
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 7, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Spans are end-exclusive, so 7 to 11 bolds four characters and 39 to 43 another
                // four.
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 39, 43, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_content.setText(spannableString);
            } else if (!TextUtils.isEmpty(content) && "2".equals(content)) {
                tv_content.setVisibility(View.VISIBLE);
                SpannableString spannableString2 = new SpannableString(content2);
                //设置文本样式的接口，StyleSpan类为样式类。
                spannableString2.setSpan(new StyleSpan(Typeface.BOLD), 1, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString2.setSpan(new StyleSpan(Typeface.BOLD), 16, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString2.setSpan(new StyleSpan(Typeface.BOLD), 27, 29, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_content.setText(spannableString2);
            } else if (!TextUtils.isEmpty(content) && "3".equals(content)) {
                tv_content.setVisibility(View.VISIBLE);
                tv_content.setText(content3);
            }

            // The divider sits between the two buttons, so it shows only when both labels are
            // non-empty.
            if (TextUtils.isEmpty(buttonLeftText) || TextUtils.isEmpty(buttonRightText)) {
                view_divider.setVisibility(View.GONE);
            }else {
                view_divider.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(buttonLeftText)) {
                btn_left.setVisibility(View.GONE);
            } else {
                btn_left.setVisibility(View.VISIBLE);
                btn_left.setText(buttonLeftText);
                btn_left.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Without a listener the click does nothing, and the dialog is never
                        // dismissed here, so the listener must dismiss it. Clearing the flag first
                        // keeps that dismissal from being reported as an outside tap.
                        if (leftlistener != null) {
                            tipsDialog.mDismissByClicBg = "";
                            // -1 is DialogInterface.BUTTON_POSITIVE and is passed for the left
                            // button.
                            leftlistener.onClick(tipsDialog, -1);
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
                            tipsDialog.mDismissByClicBg = "";
                            // -2 is DialogInterface.BUTTON_NEGATIVE and is passed for the right
                            // button.
                            rightlistener.onClick(tipsDialog, -2);
                        }
                    }
                });
            }

            // The click handlers use the local dialog, so each dialog's buttons act on that dialog.
            dialog = tipsDialog;

            Display display = dialog.getWindow().getWindowManager().getDefaultDisplay();
            int screenWidth = display.getWidth();
            int screenHeight = display.getHeight();
            // Compares 75% of the screen height with the screen width. On a 1080x1920 display wth
            // is 1440, which is not below 1080, so the content gets a fixed width of 1080 minus
            // 105dp. On 1920x1080, wth is 810 and the content wraps.
            int wth = (int) (screenHeight * 0.75);
            int dw = DensityUtil.dp2px(context, 105);
            int realWth = 0;
            int realWth2 = screenWidth - dw;

            // Turns off cancelling with the back key; whether outside touches cancel is set
            // separately just below.
            dialog.setCancelable(false);// 不让弹框消失
            if ("1".equals(mClickBgToHide)) {
                dialog.setCanceledOnTouchOutside(true);// 点击外部销毁弹框
            } else {
                dialog.setCanceledOnTouchOutside(false);// 点击外部都不销毁弹框
            }
            if (wth < screenWidth) {
                realWth = ViewGroup.LayoutParams.WRAP_CONTENT;
                dialog.addContentView(layout, new ViewGroup.LayoutParams(realWth, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                dialog.addContentView(layout, new ViewGroup.LayoutParams(realWth2, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // Fires only when the last recorded touch was outside ll_root and a listener
                    // was set. Button clicks that have a listener clear the flag first, so they
                    // are not reported.
                    if ("1".equals(tipsDialog.mDismissByClicBg) && mHideListener != null) {
                        mHideListener.onClickToHide();
                    }
                }
            });
            return dialog;
        }


    }


    /**
     * Callback for a dismissal caused by touching outside the dialog content.
     */
    public interface OnClickBgToHideListener {
        public void onClickToHide();
    }


}

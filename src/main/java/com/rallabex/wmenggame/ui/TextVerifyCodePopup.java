/*
 * Popup that asks the user to type a code drawn as an image by TextCodeUtils and reports the
 * outcome through PopupListener. showPopup draws a fresh code image and slides the panel up, and
 * tapping the image draws another. Submit sorts the input into MsgCode_Empty, MsgCode_Error or
 * MsgCode_Success and leaves closing to the listener. Cancel dismisses and then calls
 * listener.cancel. Dismiss slides the panel down over 500 ms and closes the window only when that
 * finishes.
 */
package com.rallabex.wmenggame.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BasePopup;
import com.rallabex.wmenggame.utils.TextCodeUtils;
import com.rallabex.wmenggame.utils.ViewUtils;
import com.rallabex.wmenggame.widget.listener.PopupListener;

public class TextVerifyCodePopup extends BasePopup implements View.OnClickListener {

    /**
     * Result codes passed to PopupListener.submit.
     */
    public static final int MsgCode_Empty = 1;// 空
    public static final int MsgCode_Error = 2;// 错误
    public static final int MsgCode_Success = 3;// 正确

    /**
     * Must be non-null: onClick calls it without a null check.
     */
    private final PopupListener mListener;
    private EditText ed_code;
    private ImageView img_code;
    /**
     * Assigned in switchVerfityCode, which showPopup calls, so submit has to follow showPopup.
     */
    private TextCodeUtils textCodeUtils;
    private View vContentLayout;
    private ObjectAnimator showAnim, hideAnim;

    public TextVerifyCodePopup(Context context, PopupListener listener) {
        super(context);
        mListener = listener;
        vContentLayout = findView(R.id.popup_root_layout);

        ed_code = (EditText) findView(R.id.ed_code);
        img_code = (ImageView) findView(R.id.img_code);

        findView(R.id.popup_cancel).setOnClickListener(this);
        findView(R.id.popup_submit).setOnClickListener(this);
        img_code.setOnClickListener(this);

        // ADJUST_RESIZE lets the popup resize when the soft keyboard opens over the code field.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public View getContextView() {
        return View.inflate(mContext, R.layout.popup_text_verfity_code, null);
    }

    @Override
    public void showPopup(View v) {
        super.showPopup(v);
        // A new code is drawn on each show, so a code from an earlier showing never carries over.
        switchVerfityCode();
        if (showAnim == null) {
            // The first show waits for the pre-draw pass to know the panel height; returning false
            // skips that frame so the panel is not drawn at rest before sliding up.
            vContentLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    vContentLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                    showAnim = ObjectAnimator.ofFloat(vContentLayout, "translationY", ViewUtils.getViewHeight(vContentLayout), 0).setDuration(300);
                    showAnim.start();
                    return false;
                }
            });
        } else {
            showAnim.start();
        }
    }

    @Override
    public void dismiss() {
        if (hideAnim == null) {
            // Hiding takes 500 ms against the 300 ms show; the distance is the measured height at
            // the first dismiss and is cached with the animator.
            hideAnim = ObjectAnimator.ofFloat(vContentLayout, "translationY", 0, vContentLayout.getMeasuredHeight()).setDuration(500);
            hideAnim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    TextVerifyCodePopup.super.dismiss();
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
        }
        hideAnim.start();
    }

    @Override
    public void onClick(View v) {
        // popup_cancel has no branch of its own and falls to the final else, as would any other
        // view wired to this listener.
        if (v.getId() == R.id.img_code) {
            // 验证码
            switchVerfityCode();
        } else if (v.getId() == R.id.popup_submit) {
            // 确认
            if (ed_code.getText().length() == 0) {
                // Emptiness is judged on the raw text, so input of only spaces is not Empty; it
                // trims to an empty string and is then reported as Error for any non-empty code.
                mListener.submit(MsgCode_Empty);// 空
            } else if (!textCodeUtils.getCode().equalsIgnoreCase(ed_code.getText().toString().trim())) {//忽略大小写
                // Trimming and ignoring case let the input "ab12 " match a code "AB12".
                mListener.submit(MsgCode_Error);// 错误
            } else {
                mListener.submit(MsgCode_Success);// 正确
            }
        } else {
            // 取消
            dismiss();
            // dismiss only starts the slide, so cancel reaches the listener while the popup is
            // still on screen.
            mListener.cancel();
        }
    }

    // 切换验证码
    private void switchVerfityCode() {
        // Submit compares the input with getCode() on this same instance that drew the bitmap.
        textCodeUtils = TextCodeUtils.getInstance();
        img_code.setImageBitmap(textCodeUtils.createBitmap());
    }
}

/*
 * Keeps the llKeyboard input bar above the soft keyboard on the post detail screen and opens or
 * closes the keyboard for edInput. initKeyBoard registers a layout listener on the window's decor
 * view, and each keyboard change it reports goes to one callback. That callback records the shown
 * state and rewrites llKeyboard's bottom margin. isKeyboardShown only reflects real keyboard
 * changes after initKeyBoard has been called; before that it stays false.
 */
package com.rallabex.wmenggame.Activity.post.detail.keyboard;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.databinding.ActivityPostDetailBinding;

public class KeyBoardHandler {

    private static final String TAG = "KeyBoardHandler";

    /**
     * Written only by the callback built in initKeyBoard.
     */
    private boolean isKeyboardShown;
    private final Activity mActivity;
    private ActivityPostDetailBinding mBinding;

    public static KeyBoardHandler create(Activity activity, ActivityPostDetailBinding binding) {
        return new KeyBoardHandler(activity, binding);
    }

    private KeyBoardHandler(Activity activity, ActivityPostDetailBinding binding) {
        this.mActivity = activity;
        this.mBinding = binding;
    }

    public boolean isKeyboardShown() {
        return isKeyboardShown;
    }

    public void showImKeyboardClick() {
        // Focus goes to edInput first so that the soft input shown by the toggle is attached to
        // it.
        mBinding.edInput.requestFocus();
        changeKeyboardStatus(mBinding.edInput, true, mBinding.edInput);
    }

    public void hideImKeyboardClick() {
        changeKeyboardStatus(mBinding.edInput, false, mBinding.edInput);
    }

    public void initKeyBoard() {
        View rootView = this.mActivity.getWindow().getDecorView();
        OnKeyboardChangedListener onKeyboardChangedListener = (isShown, keyboardHeight, screenHeight, rootViewVisibleHeight) -> {
            isKeyboardShown = isShown;
            if (isShown) {
                // The margin is only changed when llKeyboard's parent gives it margin-capable
                // layout params; otherwise the bar is left where it is.
                if (mBinding.llKeyboard.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mBinding.llKeyboard.getLayoutParams();
                    // Lifts the bar by the keyboard height plus the key_board_height dimension,
                    // for example a keyboard height of 800 px and a dimension of 48 px gives a
                    // bottom margin of 848 px.
                    marginLayoutParams.bottomMargin = keyboardHeight + (int) mActivity.getResources().getDimension(R.dimen.key_board_height);
                    mBinding.llKeyboard.setLayoutParams(marginLayoutParams);
                }
            } else {
                if (mBinding.llKeyboard.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mBinding.llKeyboard.getLayoutParams();
                    // When hidden, the margin is set to whatever keyboard height the listener
                    // reports for that state, without the extra dimension.
                    marginLayoutParams.bottomMargin = keyboardHeight;
                    mBinding.llKeyboard.setLayoutParams(marginLayoutParams);
                }
            }
            scrollToBottom();
        };
        ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new GlobalLayoutListener(rootView, onKeyboardChangedListener);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    /**
     * 切换键盘状态
     *
     * @param targetView 目标视图
     * @param open       true 切换软键盘 false 隐藏键盘
     * @param editText   输入框
     */
    private void changeKeyboardStatus(View targetView, boolean open, EditText editText) {
        // Posting defers the show or hide to a later pass of the UI thread's queue, after work
        // already queued such as the focus change.
        editText.post(() -> {
            if (open) {
                // The cast requires the target view's context to be an Activity, or it throws
                // ClassCastException.
                KeyBoardUtil.toggleSoftInput((Activity) targetView.getContext());
            } else {
                KeyBoardUtil.hideKeyBoard(targetView.getContext(), editText);
            }
        });
    }

    public void scrollToBottom() {

    }
}

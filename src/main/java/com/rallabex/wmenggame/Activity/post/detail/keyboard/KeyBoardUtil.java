/*
 * Static helpers that ask the system input method manager to toggle or hide the soft keyboard.
 */
package com.rallabex.wmenggame.Activity.post.detail.keyboard;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoardUtil {

    /**
     * Shows the soft keyboard when hidden, hides it when shown.
     */
    public static void toggleSoftInput(Activity activity) {
        // The null check skips the request when the service is unavailable.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // With SHOW_FORCED, a keyboard shown by this toggle stays up until it is hidden
            // explicitly.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    public static void hideKeyBoard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hides the keyboard for the window that holds editText, using that view's window
            // token.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}

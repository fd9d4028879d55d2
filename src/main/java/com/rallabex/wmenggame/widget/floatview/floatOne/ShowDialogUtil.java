/*
 * Opens a DialogB over the top activity; when the dialog reports a non-empty url for a tapped
 * item, the url is copied to the clipboard and a toast confirms it.
 */
package com.rallabex.wmenggame.widget.floatview.floatOne;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.rallabex.wmenggame.MyLifecycleCallback;
import com.rallabex.wmenggame.ui.DialogB;
import com.rallabex.wmenggame.utils.ToastUtil;

public class ShowDialogUtil {
    private static ClipboardManager cmb;
    public static void showFloatDialog() {
        Activity topActivity = MyLifecycleCallback.getInstance().getTopActivity();

        // The clipboard manager is taken from the first top activity seen and then kept in a
        // static field for all later dialogs.
        if (cmb==null) {
            cmb = (ClipboardManager) topActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        }
        DialogB changeFrom1 = new DialogB(topActivity);
        changeFrom1.setOnDialogBListener(new DialogB.DialogBListener() {
            @Override
            public void onClickPosition(int position, String url) {
                // TextUtils.isEmpty treats null and "" the same, so both are ignored.
                if (!TextUtils.isEmpty(url)){
                    //将客服链接复制到剪切板
                    cmb.setText(url);
                    ToastUtil.getInstance().show(topActivity.getApplicationContext(),"已复制到剪切板");
                }

            }
        });
        changeFrom1.show();

    }
}

/*
 * Shows a DialogB popup and copies the chosen item, when it is not empty, to the system clipboard,
 * then shows a confirmation toast; calls that FastClickUtil reports as a fast click return before
 * any dialog is built.
 */
package com.rallabex.wmenggame.helper;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.rallabex.wmenggame.ui.DialogB;
import com.rallabex.wmenggame.utils.FastClickUtil;
import com.rallabex.wmenggame.utils.ToastUtil;

/**
 * 显示客服弹窗，选中的内容复制到剪切板
 */
public class CustomerServiceDialogHelper {
    public static void show(Activity activity){
        if (FastClickUtil.isFastClick()){
            return;
        }
        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        DialogB dialogB = new DialogB(activity);
        // The position is ignored, and a null or empty item leaves the clipboard unchanged and
        // shows no toast.
        dialogB.setOnDialogBListener((position, item) -> {
            if (!TextUtils.isEmpty(item)) {
                clipboardManager.setText(item);
                ToastUtil.getInstance().show(activity, "已复制到剪切板");
            }
        });
        dialogB.show();
    }
}

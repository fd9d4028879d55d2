/*
 * Handles the install-unknown-apps permission that Android 8.0 (O) added: checking it, showing a
 * two-button prompt, and opening the system settings page for it. Below O the check always passes
 * because no such permission exists there. The prompt's confirm button calls
 * startInstallPermissionSettingActivity, and the activity later gets REQ_CODE_INSTALL_APP back in
 * onActivityResult.
 */
package com.rallabex.wmenggame.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseDialog;

public class AndroidVersionUtil {
    /**
     * Android8.0安装后缀为apk的文件
     */

    private static final int REQ_CODE_INSTALL_APP = 111;


    /**
     * 检测未知来源安装权限
     *
     * @return 是否已经授权
     */
    public static boolean checkUnknownInstallPermission(Context context) {
        // A null context counts as not granted.
        if (context == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return isHasInstallPermissionWithO(context);
        } else {
            return true;
        }
    }

    /**
     * 安装权限提示弹窗
     */
    public static void showUnknownInstallPermission(final Context context) {
        if (context == null) {
            return;
        }
        // Nothing is shown below O or when the permission is already granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!isHasInstallPermissionWithO(context)) {
                BaseDialog.Builder builder = new BaseDialog.Builder(context);
                builder.setTitle(R.string.title_tips).setContent(R.string.install_permission_tips)
                        .setLeftButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setRightButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startInstallPermissionSettingActivity(context);
                            dialog.dismiss();
                        }
                    }
                });
                builder.create().show();
            }
        }
    }

    /**
     * Android 8.0检查是否拥有安装权限
     */
    private static boolean isHasInstallPermissionWithO(Context context) {
        if (context == null) {
            return false;
        }
        // canRequestPackageInstalls exists only on API 26 (O) and up, so every caller checks the
        // version first.
        return context.getPackageManager().canRequestPackageInstalls();
    }

    /**
     * 开启未知来源安装设置页
     */
    public static void startInstallPermissionSettingActivity(Context context) {
        if (context == null) {
            return;
        }
        // The package: Uri picks which app's row the unknown-sources settings screen opens on.
        Uri packageURI = Uri.parse("package:" + "com.rallabex.wanmenggame");
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        ((Activity) context).startActivityForResult(intent, REQ_CODE_INSTALL_APP);
    }
}

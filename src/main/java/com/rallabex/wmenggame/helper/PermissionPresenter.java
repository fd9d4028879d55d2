/*
 * Checks the camera, write-storage and read-storage permissions and reports "permission" and
 * "success" through the callback once all three are granted. doCheckPermission reads the grants
 * from PackageManager; if any is missing, requestPermission checks again through PermissionsUtil.
 * Below API 23 that second check can only toast; from API 23 it requests all three with
 * REQUEST_PERMISSION_CODE and shows a PermissionDescPop over the activity's decor view. The host
 * activity must forward its onRequestPermissionsResult here, which hides the popup and reports
 * success only if none of the three was denied.
 */
package com.rallabex.wmenggame.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.rallabex.wmenggame.ui.PermissionDescPop;
import com.rallabex.wmenggame.utils.PermissionsUtil;
import com.rallabex.wmenggame.utils.ToastUtil;

/**
 * 主要功能:动态权限帮助类
 */

public class PermissionPresenter {
    private Context context;
    private PermissionDescPop permissionDescPop;
    private PermissionCallback callback;
    /**
     * Request code that onRequestPermissionsResult matches; results that carry any other code are
     * ignored.
     */
    public static final int REQUEST_PERMISSION_CODE = 13;
    /**
     * Index order matters: 0 is camera, 1 is write storage and 2 is read storage, and every check
     * below addresses them by index.
     */
    private String[] permissions = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    public PermissionPresenter(Context context, PermissionCallback callback){
        this.context = context;
        this.callback = callback;
    }

    public void doCheckPermission(Activity activity){
        boolean canWrite = false;
        boolean canRead = false;
        boolean canUseCamera = false;
        PackageManager pm = activity.getPackageManager();
        if (pm.checkPermission(permissions[1], activity.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            canWrite = true;
        }
        if (pm.checkPermission(permissions[2], activity.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            canRead = true;
        }
        if (pm.checkPermission(permissions[0], activity.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            canUseCamera = true;
        }
        // Success needs all three grants; a single missing one sends the flow into
        // requestPermission, which checks again.
        if(canWrite && canRead && canUseCamera){
            if (callback != null){
                callback.onResult("permission", "success");
            }
        }else {
            requestPermission(activity);
        }
    }

    /**
     * Below API 23 permissions cannot be requested at runtime, so this branch only toasts the
     * first missing one, camera before write storage, and otherwise reports success; read storage
     * is not checked on that path.
     */
    private void requestPermission(Activity activity){
        //android 6.0动态权限获取
        if (Build.VERSION.SDK_INT < 23) {
            //判断是否开启摄像头权限
            if (PermissionsUtil.checkPermissionlowVersion(activity, permissions[0]) !=
                    PackageManager.PERMISSION_GRANTED) {
                ToastUtil.getInstance().show(activity,"Camera权限未授与");
            } else {
                if(PermissionsUtil.checkPermissionlowVersion(activity, permissions[1]) !=
                        PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.getInstance().show(activity,"存储权限未授与");
                }else{
                    if (callback!=null){
                        callback.onResult("permission", "success");
                    }
                }
            }
        }else {
            // From API 23, if any of the three is missing, all three are requested together,
            // including ones already granted.
            if (PermissionsUtil.checkPermissionlowVersion(activity, permissions[0]) ==
                    PackageManager.PERMISSION_GRANTED &&
                    PermissionsUtil.checkPermissionlowVersion(activity, permissions[1]) ==
                            PackageManager.PERMISSION_GRANTED &&
                    PermissionsUtil.checkPermissionlowVersion(activity, permissions[2]) ==
                            PackageManager.PERMISSION_GRANTED){
                if (callback!=null){
                    callback.onResult("permission", "success");
                }
            }else {
                //拍照、相册、内存写权限是否授与
                ActivityCompat.requestPermissions(activity, permissions,
                        REQUEST_PERMISSION_CODE);

                // The description popup appears right after the system request starts and stays
                // until onRequestPermissionsResult hides it; empty icon and content strings are
                // passed.
                showPermissionDesc(activity.getWindow().getDecorView(), "", "");
            }
        }
    }

    /**
     * 权限申请结果
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode, final String[] permissions,
                                           int[] grantResults){
        // Only REQUEST_PERMISSION_CODE is handled; any other code does nothing and leaves the
        // popup showing.
        switch (requestCode) {
            case REQUEST_PERMISSION_CODE:
                // The popup is hidden before any result is read, so it also goes away when a
                // denial returns early.
                hidePermissionDesc();
                if (grantResults != null && grantResults.length > 0 && permissions != null && permissions.length > 0) {
                    // Walks both arrays in step and stops at the shorter one; the first denied
                    // entry among the three shows its toast and returns without a callback.
                    // Example: with camera granted and write storage denied, the storage toast
                    // appears and read storage is never examined.
                    for (int i = 0; i < grantResults.length && i < permissions.length; i++) {
                        if (permissions[i].equals(this.permissions[0])) {
                            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                                ToastUtil.getInstance().show(activity, "Camera权限未授与");
                                return;
                            }
                        }
                        if (permissions[i].equals(this.permissions[1])) {
                            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                                ToastUtil.getInstance().show(activity,"存储权限未授与");
                                return;
                            }
                        }
                        if (permissions[i].equals(this.permissions[2])) {
                            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                                ToastUtil.getInstance().show(activity,"存储权限未授与");
                                return;
                            }
                        }
                    }
                    // Reached only if no listed permission was denied; entries that are not in
                    // this.permissions are ignored.
                    if (callback != null){
                        callback.onResult("permission", "success");
                    }
                }else {
                    // Null or empty result arrays, as after a cancelled request, count as a
                    // denial.
                    ToastUtil.getInstance().show(activity, "权限未授与");
                }
                break;
        }

    }

    private void showPermissionDesc(View anchorView, String icon, String content) {
        // The popup is created once and reused, so the icon and content from the first call apply
        // to later calls.
        if (permissionDescPop == null) {
            permissionDescPop = new PermissionDescPop(anchorView.getContext(), icon, content);
        }
        permissionDescPop.showPopup(anchorView);

    }

    private void hidePermissionDesc() {

        if (permissionDescPop != null) {
            permissionDescPop.dismiss();
        }
    }

    /**
     * Called only on success, with action "permission" and content "success"; denials never reach
     * it.
     */
    public interface PermissionCallback{
        void onResult(String action, String content);
    }
}

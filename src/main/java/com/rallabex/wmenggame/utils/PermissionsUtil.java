/*
 * Helpers for runtime permissions: checking one permission, collecting missing ones, asking the
 * system for them, and probing camera and phone-state access by calling the device APIs and
 * catching failures. On API 23 and later the checkAndRequest methods use the system request flow.
 * Below that they compute grant results with checkPermissionlowVersion and deliver them to
 * onRequestPermissionsResult on the main thread, so callers handle both cases in the same
 * callback.
 */
package com.rallabex.wmenggame.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限工具类
 */
public class PermissionsUtil {

    /**
     * 权限请求码
     */
    public static final int REQUEST_CODE_ASK_PERMISSIONS = 110;
    /**
     * Request codes come back in onRequestPermissionsResult, so a caller can tell its requests
     * apart.
     */
    public static final int REQUEST_CODE_ASK_PERMISSIONS_BACK = 111;
    public static final int REQUEST_CODE_ASK_PERMISSIONS_FRONT = 112;
    public static final int REQUEST_CODE_ASK_PERMISSIONS_SMS = 113;

    public static boolean checkPermission(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Adds the permission to requestList whenever it is not granted. It returns false only in that
     * case and only when no rationale should be shown; otherwise it returns true.
     */
    public static boolean addPermission(Activity activity, List<String> requestList, String permission) {
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            requestList.add(permission);
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission))
                return false;
        }
        return true;
    }

    /**
     * 是否拥有权限
     *
     * @param activity    Activity
     * @param permissions 权限数组
     * @param requestCode 请求码
     */
    public static void hasPermissions(Activity activity, String[] permissions, int requestCode) {
        // A null or empty array makes no request, so no result callback will arrive.
        if (permissions != null && permissions.length > 0) {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    /**
     * 是否拥有相机权限
     */
    public static boolean hasCameraPermissions() {
        // Decides by opening the back camera: success means access, and the camera is released at
        // once. Any exception, or a null camera, gives false.
        Camera camera = null;
        try {
            camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
            if (null != camera) {
                camera.setDisplayOrientation(90);
                camera.release();
                return true;
            }
        } catch (Exception e) {
            if (null != camera) {
                camera.release();
            }
            return false;
        }
        return false;
    }

    /**
     * 是否拥有电话状态权限
     * 某些机器READ_PHONE_STATE权限是关闭的情况下，调用系统方法获取手机状态会出现异常
     */
    public static boolean hasReadPhoneStatePermissions(Context context) {
        // The phone number is read only as a probe; its value is ignored, and only whether the
        // call throws matters.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Activity.TELEPHONY_SERVICE);
        try {
            tm.getLine1Number();//电话号码/手机号码
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * 是否拥有手机信息权限，读取手机信息
     * 某些机器READ_PHONE_STATE权限是关闭的情况下，调用系统方法获取手机状态会出现异常
     */
    public static boolean hasReadDeviceIdPermissions(Context context) {
        boolean isCanGetDeviceId = true;//Flag 可以获取设备信息
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Activity.TELEPHONY_SERVICE);
        try {
            String IMEI = tm.getDeviceId();
            // An empty device id counts the same as a refused read.
            if (TextUtils.isEmpty(IMEI)) {
                isCanGetDeviceId = false;
            }
        } catch (Exception e) {
            isCanGetDeviceId = false;
        }
        return isCanGetDeviceId;
    }

    /**
     * 处理在Activity中的权限
     * @param activity
     * @param permissions
     * @param requestCode
     */
    public static void checkAndRequestPermissions(final Activity activity, final String[] permissions,
                                                  final int requestCode) {

        // permissions must be non-null; this array holds one result per entry for the pre-API-23
        // path.
        final int[] grantResults = new int[permissions.length];

        // From API 23 every permission is requested, even ones already granted. Below it, the
        // callback runs only if the activity implements OnRequestPermissionsResultCallback;
        // otherwise nothing happens.
        if (Build.VERSION.SDK_INT >= 23) {
            // Android 6.0 上运行
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        } else if (activity instanceof ActivityCompat.OnRequestPermissionsResultCallback) {

            // Posting delays the callback until after this method returns, matching the
            // asynchronous result of a real request.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0, len = permissions.length; i < len; i++) {
                        grantResults[i] = checkPermissionlowVersion(activity,permissions[i]);
                    }
                    ((ActivityCompat.OnRequestPermissionsResultCallback) activity).onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            });
        }
    }

    /**
     * 处理Fragment中的权限
     * @param fragment
     * @param permissions
     * @param requestCode
     */
    public static void checkAndRequestPermissions(final Fragment fragment, final String[] permissions,
                                                  final int requestCode) {

        final int[] grantResults = new int[permissions.length];

        if (Build.VERSION.SDK_INT >= 23) {
            // Android 6.0 上运行
            List<String> requestList = new ArrayList<>();
            // Only missing permissions go into the request. If none are missing, the fragment's
            // callback is called directly with every result granted.
            for (int i = 0; i < permissions.length; i++) {
                if (!checkPermission(fragment.getActivity(), permissions[i])) {
                    requestList.add(new String(permissions[i]));
                    grantResults[i] = PackageManager.PERMISSION_DENIED;
                } else {
                    grantResults[i] = PackageManager.PERMISSION_GRANTED;
                }
            }
            if (requestList.size() > 0) {
                fragment.requestPermissions(requestList.toArray(new String[requestList.size()]), requestCode);
            } else {
                // This direct call is synchronous, unlike the posted call used below API 23.
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        } else if (fragment.getActivity() instanceof ActivityCompat.OnRequestPermissionsResultCallback) {

            // The activity's interface is checked, but the fragment's own callback receives the
            // result.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0, len = permissions.length; i < len; i++) {
                        grantResults[i] = checkPermissionlowVersion(fragment.getActivity(), permissions[i]);
                    }
                    fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            });
        }
    }

    public static int checkPermissionlowVersion(Activity activity, String permission) {
        if (activity != null) {
            PackageManager pm = activity.getPackageManager();
            String pkgName = activity.getPackageName();
            // Camera access is judged by actually opening the camera rather than by asking the
            // package manager.
            if (permission.equals(Manifest.permission.CAMERA)) { //特殊处理相机权限
                return hasCameraPermissions() ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            }
            return pm.checkPermission(permission, pkgName);
        }
        // A null activity, such as a detached fragment's, counts as denied.
        return PackageManager.PERMISSION_DENIED;
    }
}

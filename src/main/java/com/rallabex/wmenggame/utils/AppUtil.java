/*
 * Queries the PackageManager: this app's manifest meta-data, whether a package is installed,
 * launching another app, listing installed non-system packages, and reading the package name,
 * label or version from an APK file that is not installed. The three ByAPK methods parse the
 * archive the same way and differ only in the field they return. When the archive can't be parsed,
 * each returns "". No state is kept between calls.
 */
package com.rallabex.wmenggame.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class AppUtil {

    /**
     * 获取application中指定的meta-data。调用方法时key是AndroidManifest.xml配置的android:name
     *
     * @return 找不到应用信息时返回空字符串
     */
    public static String getMetaData(Context context, String key) {
        // An unknown package name gives "". A key absent from the meta-data, or no meta-data at
        // all, leads to a null and a NullPointerException, which this catch doesn't cover.
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Values typed as numbers or booleans in the manifest come back boxed, and toString
            // turns them into text.
            return applicationInfo.metaData.get(key).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that isn't installed. The catch
     * turns that into false.
     */
    public static boolean isInstallAPK(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(
                    packageName, PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * If the package has no launch intent (not installed, or no launcher activity), the exception
     * is printed and swallowed, so nothing opens.
     */
    public static void startThridApp(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage(packageName);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passing flags 0 asks for no extra detail. Only packages without FLAG_SYSTEM are kept, so
     * preinstalled system apps, updated ones included, are left out.
     */
    public static List<PackageInfo> getAllApps(Context context) {
        List<PackageInfo> apps = new ArrayList<PackageInfo>();
        PackageManager pManager = context.getPackageManager();
        //获取手机内所有应用

        List<PackageInfo> paklist = pManager.getInstalledPackages(0);
        for (int i = 0; i < paklist.size(); i++) {
            PackageInfo pak = paklist.get(i);
            //判断是否为非系统预装的应用程序
            if ((pak.applicationInfo.flags & pak.applicationInfo.FLAG_SYSTEM) <= 0) {
                // customs applications
                apps.add(pak);
            }
        }
        return apps;
    }


    /**
     * Uses the same FLAG_SYSTEM filter as getAllApps but collects only the package names.
     */
    public static List<String> getAllApplicationId(Context context) {
        List<String> packageNames = new ArrayList<String>();
        PackageManager pManager = context.getPackageManager();
        //获取手机内所有应用

        List<PackageInfo> paklist = pManager.getInstalledPackages(0);
        for (int i = 0; i < paklist.size(); i++) {
            PackageInfo pak = paklist.get(i);
            //判断是否为非系统预装的应用程序
            if ((pak.applicationInfo.flags & pak.applicationInfo.FLAG_SYSTEM) <= 0) {
                // customs applications
                packageNames.add(pak.applicationInfo.packageName);
            }
        }
        return packageNames;
    }

    public static String getApplicationIdByAPK(String apkPath, Context mContext) {
        PackageManager pm = mContext.getPackageManager();
        PackageInfo pkgInfo = null;
        try {
            // getPackageArchiveInfo reads the APK file without installing it and returns null if
            // it can't be parsed.
            pkgInfo = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES
                    | PackageManager.GET_SERVICES);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (pkgInfo != null) {
            ApplicationInfo appInfo = pkgInfo.applicationInfo;
            // Pointing both source dirs at the archive lets the label and icon below load from the
            // APK's own resources.
            appInfo.sourceDir = apkPath;
            appInfo.publicSourceDir = apkPath;
            String appName = pm.getApplicationLabel(appInfo).toString();
            String packageName = appInfo.packageName;
            String version = pkgInfo.versionName;
            Drawable icon = pm.getApplicationIcon(appInfo);// 得到图标信息
            Drawable apkIcon = appInfo.loadIcon(pm);
            String pkgInfoStr = String.format(
                    "PackageName:%s, Vesion: %s, AppName: %s", packageName,
                    version, appName);
            // Logs the package name, version and label at error level before returning the package
            // name.
            Logger.e("SSSSSSS", "======pkgInfoStr=" + pkgInfoStr);
            return packageName;
        }

        return "";

    }

    /**
     * 获取安装包的应用信息，即AndroidManifest.xml配置的Application标签内的信息<br>
     *
     * @param apkPath 要获取内容的安装包路径
     * @return 返回AppName，失败时返回空字符串
     */
    public static String getAppNameByAPK(String apkPath, Context mContext) {
        PackageManager pm = mContext.getPackageManager();
        PackageInfo pkgInfo = null;
        try {
            pkgInfo = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES
                    | PackageManager.GET_SERVICES);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (pkgInfo != null) {
            ApplicationInfo appInfo = pkgInfo.applicationInfo;
            appInfo.sourceDir = apkPath;
            appInfo.publicSourceDir = apkPath;
            // The label comes from the APK's resources through the source dirs set above.
            String appName = pm.getApplicationLabel(appInfo).toString();
            String packageName = appInfo.packageName;
            String version = pkgInfo.versionName;
            Drawable icon = pm.getApplicationIcon(appInfo);// 得到图标信息
            Drawable apkIcon = appInfo.loadIcon(pm);
            String pkgInfoStr = String.format(
                    "PackageName:%s, Vesion: %s, AppName: %s", packageName,
                    version, appName);
            return appName;
        }

        return "";

    }


    /**
     * 获取安装包的应用信息，即AndroidManifest.xml配置的Application标签内的信息<br>
     *
     * @param apkPath 要获取内容的安装包路径
     * @return 返回版本名，失败时返回空字符串
     */
    public static String getAppVersionByAPK(String apkPath, Context mContext) {
        PackageManager pm = mContext.getPackageManager();
        PackageInfo pkgInfo = null;
        try {
            pkgInfo = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES
                    | PackageManager.GET_SERVICES);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (pkgInfo != null) {
            ApplicationInfo appInfo = pkgInfo.applicationInfo;
            appInfo.sourceDir = apkPath;
            appInfo.publicSourceDir = apkPath;
            String appName = pm.getApplicationLabel(appInfo).toString();
            String packageName = appInfo.packageName;
            // versionName is null when the manifest has none, so this can return null rather than
            // "".
            String version = pkgInfo.versionName;
            Drawable icon = pm.getApplicationIcon(appInfo);// 得到图标信息
            Drawable apkIcon = appInfo.loadIcon(pm);
            String pkgInfoStr = String.format(
                    "PackageName:%s, Vesion: %s, AppName: %s", packageName,
                    version, appName);
            return version;
        }

        return "";

    }
}

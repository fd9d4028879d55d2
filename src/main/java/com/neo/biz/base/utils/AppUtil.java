/*
 * Static helpers around the Android PackageManager. They read a meta-data value from the running
 * app's manifest, check whether a package is installed, launch another app, and list installed
 * non-system packages or their package names. They also read the version name, label or package
 * name straight from an APK file on disk. The methods share no state, and each call fetches the
 * PackageManager from the given Context. The try/catch blocks print the exception and turn it into
 * an empty string or false instead of throwing.
 */
package com.neo.biz.base.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class AppUtil {

    /**
     * Asks for the app's own ApplicationInfo with GET_META_DATA so the metaData bundle is filled,
     * then converts the value under key with toString, so numeric or boolean entries come back as
     * text. Only NameNotFoundException is caught, and it leads to an empty string.
     */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData.get(key).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns true only when getPackageInfo gives a non-null result. A package that is not
     * installed makes it throw NameNotFoundException, which the catch turns into false along with
     * any other exception.
     */
    public static boolean isInstallAPK(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 1);
            if (packageInfo != null)
                return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * Starts the launch entry point of another package. Any exception while resolving or starting
     * it is printed and not passed on, so the caller gets no sign of failure.
     */
    public static void startThridApp(Context context, String packagename) {
        try {
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packagename));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //只取得非系统程序
    public static List<PackageInfo> getAllApps(Context context) {
        // Keeps a package only when the FLAG_SYSTEM bit is clear in its application flags, so
        // preinstalled packages are left out. The result keeps the order of
        // getInstalledPackages(0).
        List<PackageInfo> apps = new ArrayList();
        PackageManager pManager = context.getPackageManager();
        List<PackageInfo> paklist = pManager.getInstalledPackages(0);
        for (int i = 0; i < paklist.size(); i++) {
            PackageInfo pak = paklist.get(i);
            if ((ApplicationInfo.FLAG_SYSTEM & pak.applicationInfo.flags) > 0) {
                continue;
            } else {
                apps.add(pak);
            }
        }
        return apps;
    }

    /**
     * Same FLAG_SYSTEM filter as getAllApps, but collects only the package name strings. An empty
     * list means no user-installed package was reported.
     */
    public static List<String> getAllApplicationId(Context context) {
        List<String> results = new ArrayList<>();
        PackageManager pManager = context.getPackageManager();
        List<PackageInfo> paklist = pManager.getInstalledPackages(0);
        for (int i = 0; i < paklist.size(); i++) {
            PackageInfo pak = paklist.get(i);
            // 去除系统应用
            if ((ApplicationInfo.FLAG_SYSTEM & pak.applicationInfo.flags) > 0) {
                continue;
            } else {
                // 普通用户安装的应用,写入集合
                results.add(pak.applicationInfo.packageName);
            }
        }
        return results;
    }

    /**
     * Parses the APK at apkpath without installing it. Setting sourceDir and publicSourceDir to
     * that path lets getApplicationLabel and getApplicationIcon read resources from the archive.
     * Returns versionName, which is null if the manifest declares none, or an empty string when
     * the file cannot be parsed.
     */
    public static String getAppVersionByAPK(String apkpath, Context mContext) {
        PackageInfo packageInfo = null;
        PackageManager pm = mContext.getPackageManager();
        try {
            packageInfo = pm.getPackageArchiveInfo(apkpath,
                    PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (packageInfo != null) {
            ApplicationInfo appInfo = packageInfo.applicationInfo;
            appInfo.sourceDir = apkpath;
            appInfo.publicSourceDir = apkpath;
            String appName = pm.getApplicationLabel(appInfo).toString();
            String packageName = appInfo.packageName;
            String version = packageInfo.versionName;
            Drawable icon = pm.getApplicationIcon(appInfo);
            appInfo.loadIcon(pm);
            String logString = String.format("PackageName:%s, Vesion: %s, AppName: %s", packageName, version,
                    appName);
            return version;
        }
        return "";
    }

    /**
     * Same parsing as getAppVersionByAPK, but returns the label resolved from the archive's own
     * resources. An unparsable file gives an empty string.
     */
    public static String getAppNameByAPK(String apkpath, Context mContext) {
        PackageInfo packageInfo = null;
        PackageManager pm = mContext.getPackageManager();
        try {
            packageInfo = pm.getPackageArchiveInfo(apkpath,
                    PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (packageInfo != null) {
            ApplicationInfo appInfo = packageInfo.applicationInfo;
            appInfo.sourceDir = apkpath;
            appInfo.publicSourceDir = apkpath;
            String appName = pm.getApplicationLabel(appInfo).toString();
            String packageName = appInfo.packageName;
            String version = packageInfo.versionName;
            Drawable icon = pm.getApplicationIcon(appInfo);
            appInfo.loadIcon(pm);
            String logString = String.format("PackageName:%s, Vesion: %s, AppName: %s", packageName, version,
                    appName);
            return appName;
        }
        return "";
    }

    /**
     * Same parsing again, returning the manifest package name of the APK, or an empty string if
     * parsing fails.
     */
    public static String getApplicationIdByAPK(String apkpath, Context mContext) {
        PackageInfo packageInfo = null;
        PackageManager pm = mContext.getPackageManager();
        try {
            packageInfo = pm.getPackageArchiveInfo(apkpath,
                    PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (packageInfo != null) {
            ApplicationInfo appInfo = packageInfo.applicationInfo;
            appInfo.sourceDir = apkpath;
            appInfo.publicSourceDir = apkpath;
            String appName = pm.getApplicationLabel(appInfo).toString();
            String packageName = appInfo.packageName;
            String version = packageInfo.versionName;
            Drawable icon = pm.getApplicationIcon(appInfo);
            appInfo.loadIcon(pm);
            String logString = String.format("PackageName:%s, Vesion: %s, AppName: %s", packageName, version, appName);
            return packageName;
        }
        return "";
    }

}

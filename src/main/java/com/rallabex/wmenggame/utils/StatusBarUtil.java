/*
 * Static helpers that color the status bar and switch its icons and text between dark and light.
 * Coloring uses setStatusBarColor from API 21. On API 19–20 it uses a translucent bar with a
 * tagged view, sized to the status-bar height, laid over the top of the decor view. Dark or light
 * icons use SYSTEM_UI_FLAG_LIGHT_STATUS_BAR from API 23; older builds fall back to reflection on
 * vendor window fields and methods. On other builds that reflection throws, and the exception is
 * caught so the method reports false.
 */
package com.rallabex.wmenggame.utils;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.regex.Pattern;

public class StatusBarUtil {
    /**
     * 设置状态栏颜色（针对4.4以上，其他情况下使用默认状态栏颜色）
     *
     * @param color
     */
    public static void setStatusColor(Activity mActivity, int color) {
        // Does nothing for a null activity or below API 19.
        if (mActivity == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = mActivity.getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                View mDecorView = window.getDecorView();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // Clearing translucency and setting LAYOUT_FULLSCREEN with LAYOUT_STABLE lets
                // content draw under the bar while the bar is painted with color. This call
                // replaces every visibility flag the decor view had before.
                mDecorView.setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take
                // effect.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(color);
            } else {
                //设置透明状态栏
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                //修改状态栏颜色
                setKitKatStatusBarColor(mActivity, color);
            }
        }
    }

    public static void setKitKatStatusBarColor(Activity mActivity, int color) {
        if (mActivity == null) {
            return;
        }

        // Removes any existing view tagged "statusBarView" first, so repeated calls leave a single
        // overlay. It then adds a new view pinned to the top with the height from
        // WindowUtil.getStatusBarHeight.
        ViewGroup decorViewGroup = (ViewGroup) mActivity.getWindow().getDecorView();
        View statusBarView = decorViewGroup.findViewWithTag("statusBarView");
        if (statusBarView != null) {
            decorViewGroup.removeView(statusBarView);
        }
        statusBarView = new View(mActivity);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, WindowUtil.getStatusBarHeight(mActivity));
        layoutParams.gravity = Gravity.TOP;
        statusBarView.setLayoutParams(layoutParams);

        statusBarView.setBackgroundColor(color);

        statusBarView.setTag("statusBarView");
        decorViewGroup.addView(statusBarView);

    }

    //状态栏字体颜色
    public static void setStatusBarDarkMode(Activity mActivity, boolean isDark) {
        setStatusBarDarkMode(mActivity.getWindow(), isDark);
    }

    /**
     * Returns true when some method was applied. API 23 and above always use the system flag.
     * Otherwise isFlyme4Later is tried before isMIUI6Later, and false means neither build matched.
     */
    public static boolean setStatusBarDarkMode(Window window, boolean isDark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Android6.0（API 23）
            return setStatusBarDarkModeForM(window, isDark);
        }
        if (isFlyme4Later()) {
            // 魅族Flyme 4.0
            return setStatusBarDarkModeForFlyme4(window, isDark);
        } else if (isMIUI6Later()) {
            // 小米MIUI 6（Android 4.4以上）
            return setStatusBarDarkModeForMIUI6(window, isDark);
        }
        return false;
    }

    /**
     * 修改 Android 6.0 及以上版本状态栏字体及图标颜色
     */
    public static boolean setStatusBarDarkModeForM(Window window, boolean isDark) {
        // Reads the current flags and changes only the light-status-bar bit, so every other
        // visibility flag stays as it was; isDark true sets the bit, which gives dark icons.
        int systemUiFlags = window.getDecorView().getSystemUiVisibility();
        if (isDark) {
            systemUiFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            systemUiFlags &= (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        window.getDecorView().setSystemUiVisibility(systemUiFlags);
        return true;
    }

    /**
     * 通过反射修改 Flyme 4及以上版本状态栏字体颜色
     */
    public static boolean setStatusBarDarkModeForFlyme4(Window window, boolean isDark) {
        // Reads a static bit constant and an instance flag field from the window attributes by
        // reflection, sets or clears that bit, and writes the attributes back. A missing field
        // throws, is logged and yields false; a null window also yields false.
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (isDark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                return true;
            } catch (Exception e) {
                Log.e("StatusBar", "setStatusBarDarkIcon: failed");
            }
        }
        return false;
    }

    /**
     * 通过反射修改 MIUI V6 以上版本状态栏字体颜色
     */
    public static boolean setStatusBarDarkModeForMIUI6(Window window, boolean isDark) {
        // Looks up the dark-mode flag constant and the window's setExtraFlags(value, mask) method.
        // Passing the flag as the mask, with the flag or 0 as the value, sets or clears only that
        // one bit.
        Class<? extends Window> clazz = window.getClass();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            extraFlagField.invoke(window, (isDark ? darkModeFlag : 0), darkModeFlag);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 是否是 Flyme 4及以上版本
     */
    public static boolean isFlyme4Later() {
        // True if the fingerprint or incremental version contains the OS-4 marker, or if the
        // display string matches case-insensitively; the class [4|5|6] matches a single character
        // such as 4, 5 or 6.
        return Build.FINGERPRINT.contains("Flyme_OS_4")
                || Build.VERSION.INCREMENTAL.contains("Flyme_OS_4")
                || Pattern.compile("Flyme OS [4|5|6]", Pattern.CASE_INSENSITIVE)
                .matcher(Build.DISPLAY)
                .find();
    }

    /**
     * 是否是 MIUI V6 及以上版本
     */
    public static boolean isMIUI6Later() {
        try {
            // Reads the property through the hidden SystemProperties.get by reflection, strips v
            // and V, and parses an integer; for example "V12" becomes 12 and returns true. A
            // missing class, or an empty or non-numeric value such as "V12.5", fails and returns
            // false.
            Class<?> clz = Class.forName("android.os.SystemProperties");
            Method mtd = clz.getMethod("get", String.class);
            String val = (String) mtd.invoke(null, "ro.miui.ui.version.name");
            val = val.replaceAll("[vV]", "");
            int version = Integer.parseInt(val);
            return version >= 6;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 设置状态栏为深色字体
     *
     * @param activity
     */
    public static void StatusBarLightMode(Activity activity) {
        if (activity == null) {
            return;
        }
        // On API 23 and above it replaces all visibility flags with LAYOUT_FULLSCREEN plus
        // LIGHT_STATUS_BAR, dropping any others. Below API 23 it tries the MIUI routine and then
        // the Flyme one, stopping at the first that reports success.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View decorView = activity.getWindow().getDecorView();
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                if (MIUISetStatusBarLightMode(activity, true)) {
                    return;
                }
                if (FlymeSetStatusBarLightMode(activity.getWindow(), true)) {
                    return;
                }
            }
        }
    }

    /**
     * 恢复状态栏浅色字体
     *
     * @param activity
     */
    public static void StatusBarDarkMode(Activity activity) {
        if (activity == null) {
            return;
        }
        // On API 23 and above, setting only LAYOUT_FULLSCREEN clears the light-status-bar bit and
        // so gives light icons; older builds try the same fallbacks with false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                if (MIUISetStatusBarLightMode(activity, false)) {
                    return;
                }
                if (FlymeSetStatusBarLightMode(activity.getWindow(), false)) {
                    return;
                }
            }
        }
    }

    /**
     * Uses the same reflection as setStatusBarDarkModeForFlyme4, but failures are swallowed
     * without logging; it returns true only when the attributes were written back.
     */
    public static boolean FlymeSetStatusBarLightMode(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    public static boolean MIUISetStatusBarLightMode(Activity activity, boolean darkmode) {
        // Applies the vendor extra flag first and returns false at once if that reflection fails,
        // so the API 23 flags below are set only where it succeeded. On API 23 and above it then
        // replaces the system UI flags: dark mode adds LIGHT_STATUS_BAR, and light mode resets to
        // SYSTEM_UI_FLAG_VISIBLE.
        boolean result = false;
        Window window = activity.getWindow();
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (darkmode) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                result=true;
            } catch (Exception e) {
                return false;
            }

            try {
                //Android6.0以上同时设置系统状态栏字体
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (darkmode) {
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏黑色字体
                    } else {
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);//恢复状态栏白色字体
                    }
                    result=true;
                }
            } catch (Exception e) {

            }

        }
        return result;
    }
}

/*
 * Changes which launcher icon the app shows by enabling one of four activity-alias components of
 * the package and disabling the other three through PackageManager. switchLogo maps an index to a
 * target icon, and each target writes all four components, so the result does not depend on which
 * alias was enabled before. Every change uses DONT_KILL_APP, so the running process is not stopped
 * when the icon changes.
 */
package com.rallabex.wmenggame.Activity.launcher.changeLogo;

import android.content.ComponentName;
import android.content.pm.PackageManager;

public class LaunchUtil {
    private PackageManager mPm;
    private ComponentName default_name;
    private ComponentName component1;
    private ComponentName component2;
    private ComponentName component3;

    public LaunchUtil(PackageManager packageManager) {
        mPm = packageManager;
        // Component names pair a fixed package name with alias class names; these have to match
        // the package and the alias entries declared for the app for a switch to take effect.
        default_name = new ComponentName("com.rallabex.wanmenggame", "com.rallabex.wmenggame.defaultAlias");//默认图标
        component1 = new ComponentName("com.rallabex.wanmenggame", "com.rallabex.wmenggame.app1");//应用图标1
        component2 = new ComponentName("com.rallabex.wanmenggame", "com.rallabex.wmenggame.app2");//应用图标2
        component3 = new ComponentName("com.rallabex.wanmenggame", "com.rallabex.wmenggame.app3");//应用图标3
    }

    /**
     * 激活组件
     */
    public void enableComponent(ComponentName name) {
        enableComponent(mPm, name);
    }

    /**
     * 激活组件
     */
    public void enableComponent(PackageManager packageManager, ComponentName name) {
        // A null manager makes the call a silent no-op, so switching with it changes nothing and
        // reports no error.
        if (packageManager == null)
            return;
        packageManager.setComponentEnabledSetting(name,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    /**
     * 禁用组件
     */
    public void disableComponent(ComponentName name) {
        disableComponent(mPm, name);
    }

    /**
     * 禁用组件
     */
    public void disableComponent(PackageManager packageManager,
                                 ComponentName name) {
        if (packageManager == null)
            return;
        packageManager.setComponentEnabledSetting(name,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

    /**
     * 修改应用图标
     */
    public void switchLogo(int index) {
        // Indexes 1 to 3 select the numbered aliases; 0, negatives and anything above 3 fall back
        // to the default icon, so switchLogo(7) enables defaultAlias.
        if (index == 1) {//版本1
            switchToLogo1();
        } else if (index == 2) {//版本2
            switchToLogo2();
        } else if (index == 3) {//版本3
            switchToLogo3();
        } else {
            switchToLogoDefault();
        }
    }

    /**
     * 切换到第一个图标
     */
    private void switchToLogo1() {
        disableComponent(default_name);
        enableComponent(component1);
        disableComponent(component2);
        disableComponent(component3);
    }

    /**
     * 切换到第二个图标
     */
    private void switchToLogo2() {
        disableComponent(default_name);
        disableComponent(component1);
        enableComponent(component2);
        disableComponent(component3);
    }
    private void switchToLogo3() {
        disableComponent(default_name);
        disableComponent(component1);
        disableComponent(component2);
        enableComponent(component3);
    }

    /**
     * 切换到默认图标
     */
    private void switchToLogoDefault() {
        // Enables the default before disabling the others, so at no step are all four aliases
        // disabled; the numbered switches instead disable the default first.
        enableComponent(default_name);
        disableComponent(component1);
        disableComponent(component2);
        disableComponent(component3);
    }
}

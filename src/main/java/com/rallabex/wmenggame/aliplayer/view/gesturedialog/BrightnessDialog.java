/*
 * Offers one static helper that turns window or system brightness into a whole percentage.
 */
package com.rallabex.wmenggame.aliplayer.view.gesturedialog;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

public class BrightnessDialog {

    /**
     * The activity's window brightness as a percentage; the system brightness when the window
     * follows the system setting.
     */
    public static int getActivityBrightness(Activity activity) {
        if (activity != null) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            float brightness = lp.screenBrightness;
            // A negative window value means no override, so the system setting on its 0–255 scale
            // is used; for example 128/255 ≈ 0.502, which returns 50 after truncation.
            if (brightness < 0) {
                try {
                    brightness = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS) / 255f;
                } catch (Settings.SettingNotFoundException e) {
                    // An unreadable setting falls back to half brightness.
                    brightness = 0.5f;
                }
            }
            return (int) (brightness * 100);
        }
        // A null activity gives 0.
        return 0;
    }
}

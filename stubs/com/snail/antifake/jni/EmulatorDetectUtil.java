// Stand-in for snail antifake's EmulatorDetectUtil (a JNI library no registry serves): it decides from the android.os.Build fields.
package com.snail.antifake.jni;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

public class EmulatorDetectUtil {
    private static final String[] EMULATOR_MARKS = {
            "generic", "emulator", "sdk", "goldfish", "ranchu", "vbox", "robolectric"
    };

    public static boolean isEmulator(Context context) {
        String fields = (Build.FINGERPRINT + "|" + Build.MODEL + "|" + Build.PRODUCT + "|" + Build.HARDWARE)
                .toLowerCase(Locale.ROOT);
        for (String mark : EMULATOR_MARKS) {
            if (fields.contains(mark)) {
                return true;
            }
        }
        return false;
    }
}

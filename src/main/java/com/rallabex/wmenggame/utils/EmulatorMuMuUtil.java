/*
 * Returns true when any ABI the device supports contains x86 or x64, ignoring case; for example
 * x86_64 matches while arm64-v8a does not.
 */
package com.rallabex.wmenggame.utils;

import android.content.Context;
import android.os.Build;

public class EmulatorMuMuUtil {

    public static boolean isMuMuAccurate(Context context) {
        boolean isX86 = false;
        String[] abis = Build.SUPPORTED_ABIS;
        for (String abi : abis) {
            if (abi == null) continue;
            abi = abi.toLowerCase();
            if (abi.contains("x86") || abi.contains("x64")) {
                isX86 = true;
            }
        }
        return isX86;
    }

}

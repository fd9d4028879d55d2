/*
 * Reports an emulator if the ABI check or EmulatorDetectUtil says so; the latter runs only when
 * the ABI check is false.
 */
package com.rallabex.wmenggame.utils;

import android.content.Context;

import com.snail.antifake.jni.EmulatorDetectUtil;

public class EmulatorHelper {
    public static boolean isEmulator(Context context) {
        return (EmulatorMuMuUtil.isMuMuAccurate(context)
                || EmulatorDetectUtil.isEmulator(context));
    }
}

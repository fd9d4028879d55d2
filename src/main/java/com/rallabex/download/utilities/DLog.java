/*
 * Writes every debug message to the Android log at error level under one shared tag.
 */
package com.rallabex.download.utilities;

import android.util.Log;

public class DLog {
    public final static String TAG = "QDownload";

    public static void d(String msg){
        Log.e(TAG, ""+msg);
    }
}

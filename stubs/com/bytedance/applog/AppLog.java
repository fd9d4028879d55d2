// Stand-in for the bytedance AppLog SDK (RangersAppLog), which no registry serves; it records and sends nothing.
package com.bytedance.applog;

import android.content.Context;

public class AppLog {
    public static void setEncryptAndCompress(boolean enabled) {
    }

    public static void init(Context context, InitConfig config) {
    }
}

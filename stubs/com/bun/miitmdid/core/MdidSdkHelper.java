// Stand-in for the MSA OAID SDK (com.bun.miitmdid), which no registry serves: no device is supported, so InitSdk answers 1008612 and the ids stay empty.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {
    public static int SDK_VERSION_CODE = 0;

    public static boolean InitCert(Context context, String cert) {
        return false;
    }

    public static void setGlobalTimeout(long timeout) {
    }

    /**
     * @return 1008612, device not supported; the listener is not called
     */
    public static int InitSdk(Context context, boolean isLogOn, boolean isGetOAID, boolean isGetVAID,
                              boolean isGetAAID, IIdentifierListener listener) {
        return 1008612;
    }
}

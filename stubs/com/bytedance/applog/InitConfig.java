// Stand-in for the bytedance AppLog SDK (RangersAppLog), which no registry serves; it records and sends nothing.
package com.bytedance.applog;

/**
 * The constructor and every setter ignore their arguments, unlike AppLog's InitConfig, which keeps
 * them for init.
 */
public class InitConfig {
    public InitConfig(String appId, String channel) {
    }

    public void setUriConfig(int uriConfig) {
    }

    public void setAutoTrackEnabled(boolean enabled) {
    }

    public void setEnablePlay(boolean enabled) {
    }

    public void setOaidEnabled(boolean enabled) {
    }

    public void setMacEnable(boolean enabled) {
    }

    public void setImeiEnable(boolean enabled) {
    }

    public void setAndroidIdEnabled(boolean enabled) {
    }

    public void setIccIdEnabled(boolean enabled) {
    }

    public void setSerialNumberEnable(boolean enabled) {
    }

    public void setOperatorInfoEnabled(boolean enabled) {
    }

    public void setGaidEnabled(boolean enabled) {
    }

    public void setLogEnable(boolean enabled) {
    }
}

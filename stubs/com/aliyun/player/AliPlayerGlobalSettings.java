// Stand-in for the Aliyun player SDK (com.aliyun.sdk.android:AliyunPlayer), which no registry serves; it plays nothing.
package com.aliyun.player;

public class AliPlayerGlobalSettings {
    public static void enableLocalCache(boolean enable, int maxBufferMemoryKB, String localCacheDir) {
    }
}

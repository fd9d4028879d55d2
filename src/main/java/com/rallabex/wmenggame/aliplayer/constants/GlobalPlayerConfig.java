/*
 * Keeps player settings in public static mutable fields, so any code can read or overwrite them
 * without an instance, and the last write wins for the whole process. The top-level fields hold
 * the play type and the source values. PlayConfig groups buffer, network and behaviour options,
 * and PlayCacheConfig groups local cache options.
 */
package com.rallabex.wmenggame.aliplayer.constants;

/**
 * Player settings shared by the screens that show videos.
 */
public class GlobalPlayerConfig {

    public enum PLAYTYPE {
        AUTH, URL, DEFAULT
    }

    /**
     * Starts as DEFAULT, and nothing in this class changes it.
     */
    public static PLAYTYPE mCurrentPlayType = PLAYTYPE.DEFAULT;

    public static String mVid = "";
    public static String mRegion = "";
    public static String mPlayAuth = "";
    public static int mPreviewTime = 0;
    public static String mUrlPath = "";
    public static String mStsAccessKeyId = "";
    public static String mStsAccessKeySecret = "";
    public static String mStsSecurityToken = "";
    public static boolean mEnableHardDecodeType = true;

    public static class PlayConfig {
        public static int mMaxDelayTime = 5000;
        public static int mHighBufferDuration = 3000;
        public static int mStartBufferDuration = 500;
        public static int mMaxBufferDuration = 50000;
        public static int mNetworkTimeout = 15000;
        public static int mMaxProbeSize = -1;
        public static String mReferrer = "";
        public static String mHttpProxy = "";
        public static int mNetworkRetryCount = 2;
        public static boolean mEnableSei = false;
        public static boolean mEnableClearWhenStop = false;
        public static boolean mAutoSwitchOpen = false;
        public static boolean mEnableAccurateSeekModule = false;
        public static boolean mEnablePlayBackground = false;
    }

    public static class PlayCacheConfig {
        /**
         * The cache starts off with an empty directory and zero limits; turning mEnableCache on
         * leaves those defaults in place unless they are set as well.
         */
        public static boolean mEnableCache = false;
        public static String mDir = "";
        public static int mMaxDurationS = 0;
        public static int mMaxSizeMB = 0;
    }
}

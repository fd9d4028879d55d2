// Stand-in for Umeng share (com.umeng.umsdk:share-core), which no registry serves.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
    }
}

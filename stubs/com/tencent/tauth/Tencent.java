// Stand-in for the QQ open SDK's Tencent (com.tencent.tauth), which no registry serves.
package com.tencent.tauth;

public class Tencent {
    public static void setIsPermissionGranted(boolean granted) {
    }
}

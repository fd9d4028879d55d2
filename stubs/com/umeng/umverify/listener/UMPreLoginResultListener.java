// Stand-in for Umeng verify (com.umeng.umsdk:uverify), which no registry serves.
package com.umeng.umverify.listener;

public interface UMPreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}

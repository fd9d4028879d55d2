// Stand-in for Umeng verify (com.umeng.umsdk:uverify), which no registry serves.
package com.umeng.umverify.listener;

public interface UMTokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}

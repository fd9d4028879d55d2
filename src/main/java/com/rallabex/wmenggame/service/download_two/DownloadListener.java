/*
 * Callbacks a download reports: progress, success, failure, pause and cancellation.
 */
package com.rallabex.wmenggame.service.download_two;

public interface DownloadListener {
    void onProgress(int progress);
    void onSuccess();
    void onFailed();
    void onPaused();
    void onCanceled();
}

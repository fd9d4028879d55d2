/*
 * Receives a download's lifecycle events: start, per-URL progress, finish with size and URL,
 * success, and a failure code.
 */
package com.rallabex.wmenggame.service.download_four;

public interface IUpdateDownLoadListener {
    void onStarted();

    void onFinished(float completeSize, String fileUrl);

    void onProgressChanged(int progress, String fileUrl);

    void onSuccess();

    void onFailure(UpdateDownloadRequest.FailureCode failState);
}

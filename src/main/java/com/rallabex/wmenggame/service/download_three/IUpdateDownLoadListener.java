/*
 * Callbacks for an update download: start, progress with its URL, finish with the completed size,
 * failure code and success.
 */
package com.rallabex.wmenggame.service.download_three;

import com.rallabex.wmenggame.service.download_four.UpdateDownloadRequest;

public interface IUpdateDownLoadListener {
    void onStarted();
    void onProgressChanged(int progress, String downloadUrl);
    void onFinished(float completeSize, String downloadUrl);
    void onFailure(UpdateDownloadRequest.FailureCode code);
    void onSuccess();
}

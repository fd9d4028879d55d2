/*
 * Callbacks for reporting a download's success, failure and integer progress.
 */
package com.rallabex.wmenggame.service.download_four;

public interface DownloadRefreshUIListener {
    void onSuccess();

    void onFailed();

    void onProgress(int progress);
}

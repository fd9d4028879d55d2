/*
 * Bound service whose binder starts apk downloads and mirrors their state onto the passed
 * DownloadItemBean. startDownload sets the item's apk path and its in-progress tag, then builds an
 * UpdateDownloadRequest. That request's listener updates progress, success and failure on the item
 * before forwarding each event to the optional UI listener. The request runs on a newly started
 * thread.
 */
package com.rallabex.wmenggame.service.download_four;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.rallabex.wmenggame.data.DownloadItemBean;
import com.rallabex.wmenggame.utils.CommonUtil;
import com.rallabex.wmenggame.utils.WanConstant;

/**
 * Bound service that downloads a game's apk to CommonUtil.getApkFilePath(url, gameId).
 */
public class UpdateService extends Service {
    private final DownloadBinder binder = new DownloadBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class DownloadBinder extends Binder {

        /**
         * Each call starts its own thread. The item is given its target file path, derived from
         * the url and game id, before any bytes arrive.
         */
        public void startDownload(final DownloadItemBean item, String url, int position, final DownloadRefreshUIListener listener) {
            final String filePath = CommonUtil.getApkFilePath(url, item.getGame_id());
            item.setmApkPath(filePath);
            item.setDownloadTag(WanConstant.DownloadTag_Ing);
            UpdateDownloadRequest request = new UpdateDownloadRequest(url, filePath, new IUpdateDownLoadListener() {
                @Override
                public void onStarted() {
                }

                @Override
                public void onFinished(float completeSize, String fileUrl) {
                    item.setDownloadTag(WanConstant.DownloadTag_Success);
                    // Progress is kept as a string; finishing forces it to "100" regardless of the
                    // last reported value.
                    item.setProgress("100");
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }

                @Override
                public void onProgressChanged(int progress, String fileUrl) {
                    item.setProgress(String.valueOf(progress));
                    if (listener != null) {
                        // The UI listener may be null, in which case only the item's state is
                        // updated.
                        listener.onProgress(progress);
                    }
                }

                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailure(UpdateDownloadRequest.FailureCode failState) {
                    item.setDownloadTag(WanConstant.DownloadTag_Fail);
                    if (listener != null) {
                        listener.onFailed();
                    }
                }
            });
            new Thread(request).start();
        }
    }
}

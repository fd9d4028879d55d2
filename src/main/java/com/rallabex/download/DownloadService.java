/*
 * Empty started service that refuses binding; START_NOT_STICKY keeps the system from recreating it
 * after the process is killed.
 */
package com.rallabex.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 下载期间保持进程，下载任务由DownloadManager执行
 */
public class DownloadService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

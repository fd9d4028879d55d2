/*
 * DownloadManager calls onChanged with the shared entry object on each state or progress report.
 */
package com.rallabex.download;

/**
 * 下载状态监听，回调在主线程
 */
public abstract class DownloadWatcher {

    protected abstract void onChanged(DownloadEntry entry);
}

/*
 * Holds the download directory in one process-wide instance: build it with Builder, pass it to
 * init, and only then can getInstance().getDownloadFile work, since getInstance returns whatever
 * init stored.
 */
package com.rallabex.download;

import com.rallabex.download.utilities.FileUtilities;

import java.io.File;

/**
 * 下载配置
 */
public class DownloadConfig {
    private static DownloadConfig instance;

    private String downloadDir;

    private DownloadConfig(Builder builder) {
        this.downloadDir = builder.downloadDir;
    }

    public static void init(DownloadConfig config) {
        instance = config;
    }

    public static DownloadConfig getInstance() {
        return instance;
    }

    /**
     * 同一个url对应同一个文件
     */
    public File getDownloadFile(String url) {
        // Resumed downloads find their partial file through this mapping, and entries with the
        // same URL share one file.
        return new File(downloadDir, FileUtilities.getMd5FileName(url));
    }

    public static class Builder {
        private String downloadDir;

        public Builder() {
        }

        public Builder setDownloadDir(String downloadDir) {
            this.downloadDir = downloadDir;
            return this;
        }

        public DownloadConfig builder() {
            return new DownloadConfig(this);
        }
    }
}

/*
 * Mutable record of one download that DownloadManager updates and saves as JSON; the public fields
 * and no-argument constructor are what the JSON parser fills in loadEntries.
 */
package com.rallabex.download;

/**
 * 下载条目
 */
public class DownloadEntry {

    public enum State {
        /**
         * DownloadManager counts WAIT, CONNECT and ING as active; ING covers the time bytes are
         * arriving.
         */
        IDLE, WAIT, CONNECT, ING, PAUSED, CANCELLED, ERROR, DONE
    }

    public String id;
    public String url;
    public String name;
    public String businessBeanJson;
    public State state = State.IDLE;
    public long contentLength;
    public long currentLength;
    public long speed;

    public DownloadEntry() {
    }

    public static DownloadEntry obtain(String id, String url, String businessBeanJson, String name) {
        DownloadEntry entry = new DownloadEntry();
        entry.id = id;
        entry.url = url;
        entry.businessBeanJson = businessBeanJson;
        entry.name = name;
        return entry;
    }

    /**
     * Clears progress but keeps id, url, name and businessBeanJson; add calls this before
     * restarting from byte zero.
     */
    public void reset() {
        state = State.IDLE;
        contentLength = 0;
        currentLength = 0;
        speed = 0;
    }
}

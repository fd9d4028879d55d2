/*
 * Wraps one unread-notice count; it reads 0 when no value was set, the same as having no unread
 * notices.
 */
package com.rallabex.wmenggame.data;

public class NewNoticeCountBean {

    private int noReadCount;

    public int getNoReadCount() {
        return noReadCount;
    }

    public void setNoReadCount(int noReadCount) {
        this.noReadCount = noReadCount;
    }

    @Override
    public String toString() {
        return "NewNoticeCountBean{" +
                "noReadCount=" + noReadCount +
                '}';
    }
}

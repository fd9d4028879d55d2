/*
 * Holds one message: title, content, create time and status strings, plus two flags and a max line
 * count. One flag says whether the expand control is visible and the other whether the message is
 * expanded. All are plain fields with getters and setters, and toString prints every one.
 */
package com.rallabex.wmenggame.data;

public class MsgItemBean {

    private String title;
    private String content;
    private String createTime;
    private String status;
    private boolean isExpandVisible;
    private boolean isExpand;
    /**
     * Starts at 0; nothing here ties it to the expand flags.
     */
    private int maxLine;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Getter and setter names differ for the two flags, getIsExpandVisible with setExpandVisible
     * and getIsExpand with setExpand, so callers use these exact pairs.
     */
    public boolean getIsExpandVisible() {
        return isExpandVisible;
    }

    public void setExpandVisible(boolean isExpandVisible) {
        this.isExpandVisible = isExpandVisible;
    }

    public boolean getIsExpand() {
        return isExpand;
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public int getMaxLine() {
        return maxLine;
    }

    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
    }

    @Override
    public String toString() {
        return "MsgItemBean{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", createTime='" + createTime + '\'' +
                ", status='" + status + '\'' +
                ", isExpandVisible=" + isExpandVisible +
                ", isExpand=" + isExpand +
                ", maxLine=" + maxLine +
                '}';
    }
}

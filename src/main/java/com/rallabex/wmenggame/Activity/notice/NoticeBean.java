/*
 * Plain data holder for one announcement row, with accessors and no logic.
 */
package com.rallabex.wmenggame.Activity.notice;

/**
 * One announcement row: a news item or a video item of a game platform. contentExpand and
 * contentCanExpand are list state, not sent by the server.
 */
public class NoticeBean {
    private String logoUrl;
    private String name;
    private String createTime;
    private String title;
    private String content;
    private String imgUrl;
    private String videoUrl;
    private String type;
    /**
     * Kept as a string here, unlike the int game id used by the detail page.
     */
    private String gameId;
    /**
     * Defaults to false, so every row starts with contentExpand false until setContentExpand(true)
     * is called.
     */
    private boolean contentExpand;
    private boolean contentCanExpand;

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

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

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public boolean isContentExpand() {
        return contentExpand;
    }

    public void setContentExpand(boolean contentExpand) {
        this.contentExpand = contentExpand;
    }

    public void setContentCanExpand(boolean contentCanExpand) {
        this.contentCanExpand = contentCanExpand;
    }
}

/*
 * Holds four mutable strings, a title, a modify time, an image URL and content, each null until
 * set. It implements Serializable, and since every field is a String, an instance can go through
 * Java serialization as a whole. The modify time is kept as text, so no date parsing or checking
 * happens here.
 */
package com.rallabex.wmenggame.data;

import java.io.Serializable;

public class StrategyItemBean implements Serializable {

    private String title;
    private String modifyTime;
    private String imgUrl;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        // Prints all four fields in declaration order, the full content included, so long content
        // gives an equally long string.
        return "StrategyItemBean{" +
                "title='" + title + '\'' +
                ", modifyTime='" + modifyTime + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}

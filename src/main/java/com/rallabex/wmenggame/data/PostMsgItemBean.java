/*
 * Carries one notification about a post: its type, a read flag, the user who triggered it, the
 * replied-to user, a post image and display-ready text. All fields are public and are set directly
 * by callers. toString prints all thirteen fields in declaration order.
 */
package com.rallabex.wmenggame.data;

public class PostMsgItemBean {
    public int id;
    public int type;
    public int postId;
    /**
     * An int rather than a boolean; no value is interpreted in this class.
     */
    public int isRead;
    public String createTime;
    public String triggerUserPhoto;
    public String triggerUserNickname;
    public String repliedUserNickname;
    public String postImageUrl;
    public String displayText;
    public String commentContent;
    public String auditStatusText;
    public String showDate;

    @Override
    public String toString() {
        return "PostMsgItemBean{" +
                "id=" + id +
                ", type=" + type +
                ", postId=" + postId +
                ", isRead=" + isRead +
                ", createTime='" + createTime + '\'' +
                ", triggerUserPhoto='" + triggerUserPhoto + '\'' +
                ", triggerUserNickname='" + triggerUserNickname + '\'' +
                ", repliedUserNickname='" + repliedUserNickname + '\'' +
                ", postImageUrl='" + postImageUrl + '\'' +
                ", displayText='" + displayText + '\'' +
                ", commentContent='" + commentContent + '\'' +
                ", auditStatusText='" + auditStatusText + '\'' +
                ", showDate='" + showDate + '\'' +
                '}';
    }
}

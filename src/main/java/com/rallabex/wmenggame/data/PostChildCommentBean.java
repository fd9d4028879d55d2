/*
 * Public-field record of one reply to a post comment, holding ids for the post, its parent and top
 * entries, int counters and audit or delete codes, and display fields such as nickName and
 * showTime. toString prints all seventeen fields.
 */
package com.rallabex.wmenggame.data;

public class PostChildCommentBean {
    public int id;
    public int postId;
    public int userId;
    public int parentId;
    public String content;
    public int auditStatus;
    public int likeCount;
    public int commentCount;
    /**
     * An int code rather than a boolean, so callers compare against numbers.
     */
    public int isDelete;
    public String createTime;
    public String updateTime;
    public int topId;

    public String nickName;
    public String profilePhoto;
    public String showTime;
    public String responseNickName;
    /**
     * A plain boolean that reads false until set.
     */
    public boolean author;

    @Override
    public String toString() {
        return "PostChildCommentBean{" +
                "id=" + id +
                ", postId=" + postId +
                ", userId=" + userId +
                ", parentId=" + parentId +
                ", content='" + content + '\'' +
                ", auditStatus=" + auditStatus +
                ", likeCount=" + likeCount +
                ", commentCount=" + commentCount +
                ", isDelete=" + isDelete +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", topId=" + topId +
                ", nickName='" + nickName + '\'' +
                ", profilePhoto='" + profilePhoto + '\'' +
                ", showTime='" + showTime + '\'' +
                ", responseNickName='" + responseNickName + '\'' +
                ", author=" + author +
                '}';
    }
}

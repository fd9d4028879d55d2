/*
 * Public-field record of one post comment with counters, flags and display data; ccCommentList
 * holds PostChildCommentBean replies and is null until set.
 */
package com.rallabex.wmenggame.data;

import java.util.List;

public class PostCommentBean {
    public int id;
    public int postId;
    public int userId;
    public int parentId;
    public int topId;
    public String nickName;
    public String content;
    public String createTime;
    public String updateTime;

    public int likeCount;
    public int commentCount;
    public String profilePhoto;
    public String showTime;
    public String pendantImg;
    public boolean self;
    public boolean author;
    public boolean ccCommentCollapsed;

    public int isLiked;
    public int auditStatus;
    public int isDelete;
    public List<PostChildCommentBean> ccCommentList;
}

/*
 * Holds four fixed string constants, one per kind of post listing; the class has no state or
 * behavior.
 */
package com.rallabex.wmenggame.fragment.community;

public class PostType {
    //最新发布
    public static final String NEW = "NEW_POSTS";
    //最新回复
    public static final String LATEST = "LATEST_REPLY";
    //参加
    public static final String JOIN = "JOIN";
    //我发布的
    public static final String MINE = "MINE";
}

/*
 * Pairs the callbacks the post detail screen implements with the requests its presenter accepts.
 * Results return as a status string through onResponseData or onResponseReply, and the screen
 * chooses its branch by that string.
 */
package com.rallabex.wmenggame.Activity.post.detail;

import com.rallabex.wmenggame.data.PostDetailBean;

import java.util.Map;

public class PostDetailContract {
    public interface view {
        void onResponseData(String status, PostDetailBean data, int parentCommentId);

        void onResponseReply(String status, Map<String, Object> data);

        void showLoading();

        void hideLoading();
    }

    public interface presenter {
        void loadData(int postId);

        void loadData(int postId, int parentCommentId);

        void likePost(int postId, Integer commentId);

        void deletePost(int postId);

        void commentPost(int postId, String content, Integer commentId);

        void commentReply(int postId, String content, Integer commentId, int realPosition);

        void deleteComment(int commentId);
    }
}

// Part of the backend stand-in: community posts, comments, likes and notifications, the @game condition,
// announcements, the FAQ and feedback.
package com.rallabex.server;

import static com.rallabex.server.StubServer.*;
import static com.rallabex.server.UserRoutes.*;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class CommunityRoutes {

    static void register() {
        route("/modules/comm/commPosts/getCommPostsList.htm", r -> {
            JSONObject p = r.json("searchParams");
            JSONObject u = users().getJSONObject(p.getString("uuid"));
            String type = p.getString("type") == null ? "" : p.getString("type");
            if ((type.equals("JOIN") || type.equals("MINE")) && u == null) return notLoggedIn();
            List<JSONObject> found = new ArrayList<>();
            for (Object o : list("posts")) {
                JSONObject post = (JSONObject) o;
                if (post.getIntValue("isDelete") == 1) continue;
                boolean keep = switch (type) {
                    case "LATEST_REPLY" -> comments(post.getIntValue("id")).size() > 0;
                    case "JOIN" -> comments(post.getIntValue("id")).stream().anyMatch(c -> c.getIntValue("userId") == u.getIntValue("userId"));
                    case "MINE" -> post.getIntValue("userId") == u.getIntValue("userId");
                    default -> true;
                };
                if (keep) found.add(post);
            }
            found.sort(Comparator.comparing((JSONObject post) -> post.getString(type.equals("LATEST_REPLY") ? "lastInteractionTime" : "createTime")).reversed());
            JSONArray out = new JSONArray();
            for (JSONObject post : found) out.add(post(post, u));
            return rooted(page(out, r));
        });
        route("/modules/comm/commPosts/getPostsDetail.htm", r -> {
            JSONObject post = find("posts", "id", r.s("postsId"));
            if (post == null || post.getIntValue("isDelete") == 1) return fail(500, "帖子不存在或已删除");
            JSONObject u = r.user();
            JSONObject d = post(post, u);
            d.put("isDelete", 0);
            d.put("updateTime", post.getString("createTime"));
            d.put("lastInteractionTime", post.getString("lastInteractionTime"));
            d.put("isLiked", liked(u, post.getIntValue("id"), 0) ? 1 : 0);
            JSONArray list = new JSONArray();
            for (JSONObject c : comments(post.getIntValue("id"))) {
                if (c.getIntValue("parentId") != 0) continue;
                JSONObject top = comment(c, post, u);
                JSONArray children = new JSONArray();
                for (JSONObject child : comments(post.getIntValue("id"))) {
                    if (child.getIntValue("topId") != c.getIntValue("id")) continue;
                    JSONObject cc = comment(child, post, u);
                    JSONObject parent = find("comments", "id", child.getIntValue("parentId"));
                    cc.put("responseNickName", nickName(parent == null ? 0 : parent.getIntValue("userId")));
                    children.add(cc);
                }
                top.put("ccCommentList", children);
                top.put("commentCount", children.size());
                list.add(top);
            }
            d.put("commentList", list);
            return rooted(ok(d));
        });
        route("/modules/comm/commPosts/add.htm", r -> {
            JSONObject u = r.user();
            if (u == null) return notLoggedIn();
            List<String> images = GameRoutes.all(r, "imageList");
            if (r.s("content").trim().isEmpty() && images.isEmpty()) return fail(500, "请输入帖子内容");
            JSONObject game = r.s("gameId").isEmpty() ? null : find("games", "id", r.s("gameId"));
            if (!r.s("gameId").isEmpty() && (game == null || !atCondition(u).getBooleanValue("canAt"))) return fail(500, "今日@游戏次数已用完");
            JSONObject post = new JSONObject();
            post.put("id", nextId());
            post.put("userId", u.getIntValue("userId"));
            post.put("content", r.s("content"));
            post.put("imageList", images);
            post.put("gameId", game == null ? 0 : game.getIntValue("id"));
            post.put("accountTxId", r.i("accountTxId", 0));
            post.put("createTime", now());
            post.put("lastInteractionTime", now());
            post.put("auditStatus", 1);
            post.put("isDelete", 0);
            list("posts").add(post);
            return ok(null);
        });
        route("/modules/comm/commPosts/deleteById.htm", r -> {
            JSONObject u = r.user();
            if (u == null) return notLoggedIn();
            JSONObject post = find("posts", "id", r.s("postId"));
            if (post == null || post.getIntValue("userId") != u.getIntValue("userId")) return fail(500, "只能删除自己的帖子");
            post.put("isDelete", 1);
            return ok(null);
        });
        route("/modules/comm/commComments/add.htm", r -> {
            JSONObject u = r.user();
            if (u == null) return notLoggedIn();
            JSONObject post = find("posts", "id", r.s("postId"));
            if (post == null || post.getIntValue("isDelete") == 1) return fail(500, "帖子不存在或已删除");
            if (r.s("content").trim().isEmpty()) return fail(500, "请输入评论内容");
            JSONObject parent = r.s("parentId").isEmpty() ? null : find("comments", "id", r.s("parentId"));
            if (!r.s("parentId").isEmpty() && (parent == null || parent.getIntValue("isDelete") == 1)) return fail(500, "评论不存在或已删除");
            JSONObject c = new JSONObject();
            c.put("id", nextId());
            c.put("postId", post.getIntValue("id"));
            c.put("userId", u.getIntValue("userId"));
            c.put("parentId", parent == null ? 0 : parent.getIntValue("id"));
            c.put("topId", parent == null ? 0 : parent.getIntValue("topId") != 0 ? parent.getIntValue("topId") : parent.getIntValue("id"));
            c.put("content", r.s("content"));
            c.put("createTime", now());
            c.put("isDelete", 0);
            list("comments").add(c);
            post.put("lastInteractionTime", now());
            if (parent != null) notify(parent.getIntValue("userId"), 3, post, u, r.s("content"), "");
            else notify(post.getIntValue("userId"), 1, post, u, r.s("content"), "");
            return ok(null);
        });
        route("/modules/comm/commComments/deleteById.htm", r -> {
            JSONObject u = r.user();
            if (u == null) return notLoggedIn();
            JSONObject c = find("comments", "id", r.s("id"));
            if (c == null || c.getIntValue("userId") != u.getIntValue("userId")) return fail(500, "只能删除自己的评论");
            c.put("isDelete", 1);
            for (Object o : list("comments")) if (((JSONObject) o).getIntValue("topId") == c.getIntValue("id")) ((JSONObject) o).put("isDelete", 1);
            return ok(null);
        });
        route("/modules/comm/commLikes/addOrDelete.htm", r -> {
            JSONObject u = r.user();
            if (u == null) return notLoggedIn();
            JSONObject post = find("posts", "id", r.s("postId"));
            if (post == null) return fail(500, "帖子不存在或已删除");
            int commentId = r.i("commentId", 0);
            JSONObject target = commentId == 0 ? post : find("comments", "id", commentId);
            if (target == null) return fail(500, "评论不存在或已删除");
            for (Object o : list("likes")) {
                JSONObject l = (JSONObject) o;
                if (l.getIntValue("postId") == post.getIntValue("id") && l.getIntValue("commentId") == commentId && l.getIntValue("userId") == u.getIntValue("userId")) {
                    list("likes").remove(l);
                    return ok(null);
                }
            }
            JSONObject l = obj("postId", post.getIntValue("id"));
            l.put("commentId", commentId);
            l.put("userId", u.getIntValue("userId"));
            list("likes").add(l);
            notify(target.getIntValue("userId"), commentId == 0 ? 2 : 4, post, u, commentId == 0 ? "" : target.getString("content"),
                    commentId == 0 ? "赞了你的帖子" : "赞了你的评论");
            return ok(null);
        });
        route("/modules/comm/commNotifications/getCommNotificationsList.htm", r -> {
            JSONObject p = r.json("searchParams");
            JSONObject u = users().getJSONObject(p.getString("uuid"));
            if (u == null) return notLoggedIn();
            JSONArray out = new JSONArray();
            for (int k = list("notifications").size() - 1; k >= 0; k--) {
                JSONObject n = list("notifications").getJSONObject(k);
                if (n.getIntValue("userId") != u.getIntValue("userId")) continue;
                if (p.getString("isRead") != null && !p.getString("isRead").equals(n.getString("isRead"))) continue;
                JSONObject item = (JSONObject) n.clone();
                JSONObject trigger = byId(n.getIntValue("triggerUserId"));
                item.put("triggerUserNickname", nickName(n.getIntValue("triggerUserId")));
                item.put("triggerUserPhoto", trigger == null ? "" : trigger.getString("userImg"));
                item.put("repliedUserNickname", u.getString("nickName"));
                item.put("showDate", showDate(n.getString("createTime")));
                out.add(item);
            }
            return rooted(page(out, r));
        });
        route("/modules/comm/commNotifications/updateNotificationById.htm", r -> {
            JSONObject u = r.user();
            if (u == null) return notLoggedIn();
            for (Object o : list("notifications")) {
                JSONObject n = (JSONObject) o;
                if (n.getIntValue("userId") == u.getIntValue("userId") && (r.s("id").isEmpty() || r.s("id").equals(n.getString("id")))) n.put("isRead", 1);
            }
            return ok(null);
        });
        route("/modules/comm/gameTransAlert/checkAtCondition.htm", r -> r.user() == null ? notLoggedIn() : ok(atCondition(r.user())));

        route("/modules/news/news/getNewsList.htm", r -> {
            JSONArray news = new JSONArray(list("news"));
            news.sort(Comparator.comparing((Object n) -> ((JSONObject) n).getString("createTime")).reversed());
            return rooted(page(news, r));
        });
        route("/modules/news/news/getNewsCount.htm", r -> {
            String since = r.s("searchParams").startsWith("{") ? r.json("searchParams").getString("createTime") : r.s("searchParams");
            long n = list("news").stream().filter(o -> ((JSONObject) o).getString("createTime").compareTo(since == null ? "" : since) > 0).count();
            return ok(obj("noReadCount", n));
        });
        route("/modules/common/question/getSysQuestionList.htm", r -> page(list("questions"), r));
        route("/modules/words/sysWords/saveOrUpdate.htm", r -> {
            if (r.s("content").trim().isEmpty()) return fail(500, "请输入反馈内容");
            JSONObject f = obj("id", nextId());
            f.put("userId", r.user() == null ? 0 : r.user().getIntValue("userId"));
            f.put("content", r.s("content"));
            f.put("createTime", now());
            list("feedbacks").add(f);
            return ok(null);
        });
        route("/stub/feedbacks", r -> {
            JSONArray mine = new JSONArray();
            for (Object o : list("feedbacks")) if (r.user() != null && ((JSONObject) o).getIntValue("userId") == r.user().getIntValue("userId")) mine.add(o);
            return ok(mine);
        });
    }

    static List<JSONObject> comments(int postId) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : list("comments")) {
            JSONObject c = (JSONObject) o;
            if (c.getIntValue("postId") == postId && c.getIntValue("isDelete") == 0) out.add(c);
        }
        return out;
    }

    static int likes(int postId, int commentId) {
        int n = 0;
        for (Object o : list("likes")) if (((JSONObject) o).getIntValue("postId") == postId && ((JSONObject) o).getIntValue("commentId") == commentId) n++;
        return n;
    }

    static boolean liked(JSONObject u, int postId, int commentId) {
        if (u == null) return false;
        for (Object o : list("likes")) {
            JSONObject l = (JSONObject) o;
            if (l.getIntValue("postId") == postId && l.getIntValue("commentId") == commentId && l.getIntValue("userId") == u.getIntValue("userId")) return true;
        }
        return false;
    }

    static String nickName(int userId) {
        JSONObject a = byId(userId);
        return a == null ? "" : a.getString("nickName");
    }

    /** A post as the app's PostItemBean, seen by user u (null when logged out). */
    static JSONObject post(JSONObject post, JSONObject u) {
        JSONObject a = byId(post.getIntValue("userId"));
        JSONObject o = new JSONObject();
        for (String k : new String[]{"id", "userId", "content", "imageList", "createTime", "auditStatus", "accountTxId"}) o.put(k, post.get(k));
        o.put("likeCount", likes(post.getIntValue("id"), 0));
        o.put("commentCount", comments(post.getIntValue("id")).size());
        o.put("nickName", a == null ? "" : a.getString("nickName"));
        o.put("profilePhoto", a == null ? "" : a.getString("userImg"));
        o.put("pendantImg", a == null ? "" : a.getString("pendantImg"));
        o.put("specialVip", a == null ? 0 : a.getIntValue("vipLevel"));
        o.put("userCreateTime", a == null ? "" : a.getString("createTime"));
        o.put("years", a == null ? 0 : Math.round(Duration.between(LocalDateTime.parse(a.getString("createTime"), TIME), LocalDateTime.now()).toDays() / 36.5) / 10.0);
        o.put("showDate", showDate(post.getString("createTime")));
        o.put("self", u != null && u.getIntValue("userId") == post.getIntValue("userId"));
        JSONObject game = find("games", "id", post.getIntValue("gameId"));
        o.put("atUser", game != null);
        o.put("atGameName", game == null ? "" : game.getString("name"));
        return o;
    }

    static JSONObject comment(JSONObject c, JSONObject post, JSONObject u) {
        JSONObject a = byId(c.getIntValue("userId"));
        JSONObject o = new JSONObject();
        for (String k : new String[]{"id", "postId", "userId", "parentId", "topId", "content", "createTime", "isDelete"}) o.put(k, c.get(k));
        o.put("updateTime", c.getString("createTime"));
        o.put("nickName", a == null ? "" : a.getString("nickName"));
        o.put("profilePhoto", a == null ? "" : a.getString("userImg"));
        o.put("pendantImg", a == null ? "" : a.getString("pendantImg"));
        o.put("showTime", showDate(c.getString("createTime")));
        o.put("likeCount", likes(post.getIntValue("id"), c.getIntValue("id")));
        o.put("isLiked", liked(u, post.getIntValue("id"), c.getIntValue("id")) ? 1 : 0);
        o.put("self", u != null && u.getIntValue("userId") == c.getIntValue("userId"));
        o.put("author", c.getIntValue("userId") == post.getIntValue("userId"));
        o.put("auditStatus", 1);
        return o;
    }

    /** Tells user toUserId (unless it is the actor) what the actor did on the post. */
    static void notify(int toUserId, int type, JSONObject post, JSONObject actor, String content, String text) {
        if (toUserId == actor.getIntValue("userId")) return;
        JSONObject n = obj("id", nextId());
        n.put("userId", toUserId);
        n.put("type", type);
        n.put("postId", post.getIntValue("id"));
        n.put("triggerUserId", actor.getIntValue("userId"));
        n.put("commentContent", content);
        n.put("displayText", text);
        n.put("postImageUrl", post.getJSONArray("imageList").isEmpty() ? "" : post.getJSONArray("imageList").getString(0));
        n.put("isRead", 0);
        n.put("createTime", now());
        list("notifications").add(n);
    }

    static JSONObject atCondition(JSONObject u) {
        JSONObject rule = db.getJSONObject("atRule");
        String today = LocalDate.now().toString();
        long used = list("posts").stream().map(o -> (JSONObject) o)
                .filter(p -> p.getIntValue("userId") == u.getIntValue("userId") && p.getIntValue("gameId") != 0 && p.getString("createTime").startsWith(today)).count();
        int remain = (int) Math.max(0, rule.getIntValue("dailyLimit") - used);
        JSONObject d = obj("remainCount", remain);
        d.put("canAt", remain > 0 && u.getIntValue("vipLevel") >= rule.getIntValue("minVipLevel"));
        return d;
    }

    static String showDate(String time) {
        LocalDateTime t = LocalDateTime.parse(time, TIME);
        long minutes = Duration.between(t, LocalDateTime.now()).toMinutes();
        if (minutes < 1) return "刚刚";
        if (minutes < 60) return minutes + "分钟前";
        if (t.toLocalDate().equals(LocalDate.now())) return t.format(DateTimeFormatter.ofPattern("HH:mm"));
        if (t.getYear() == LocalDate.now().getYear()) return t.format(DateTimeFormatter.ofPattern("MM-dd"));
        return t.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
    }
}

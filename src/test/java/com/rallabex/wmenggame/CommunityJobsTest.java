/*
 * Robolectric tests that drive the community tab, post creation and detail, post notifications,
 * announcements, the FAQ and feedback through clicks on the app's views. Each test then checks
 * both what the screens show and what the server stored. Tests log in through login() or blank
 * KEY_UUID to act logged out. They build activities from recorded intents, wait with Wait.until
 * and Wait.settle, and read server state by fetching the app's list and detail paths through
 * Wait.server, parsing the JSON with fastjson. Helpers find fragments, rows and row views, fill
 * the newest dialog, and pick photos through a gallery result.
 */
package com.rallabex.wmenggame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rallabex.wmenggame.Activity.feedBack.FeedBackActivity;
import com.rallabex.wmenggame.Activity.gameDetail.GameDetailActivity;
import com.rallabex.wmenggame.Activity.login.LoginActivity;
import com.rallabex.wmenggame.Activity.notice.NoticeActivity;
import com.rallabex.wmenggame.Activity.post.about.PostAboutActivity;
import com.rallabex.wmenggame.Activity.post.create.PostCreateActivity;
import com.rallabex.wmenggame.Activity.post.create.drag.PhotoAdapter;
import com.rallabex.wmenggame.Activity.post.create.drag.PhotoItemBean;
import com.rallabex.wmenggame.Activity.question.QuestionActivity;
import com.rallabex.wmenggame.aliplayer.widget.AliyunVodPlayerView;
import com.rallabex.wmenggame.ui.searchDialog.SearchDialog;
import com.rallabex.wmenggame.Activity.post.detail.PostDetailActivity;
import com.rallabex.wmenggame.data.PostItemBean;
import com.rallabex.wmenggame.fragment.community.CommunityFragment;
import com.rallabex.wmenggame.fragment.community.post.PostListAdapter;
import com.rallabex.wmenggame.utils.StringDealUtil;
import com.rallabex.wmenggame.utils.WanCommonSharedPUtil;
import com.rallabex.wmenggame.utils.WanSharedPrefUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommunityJobsTest {

    /**
     * The application context shared by the login and preference helpers.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void preferencesOfThisApp() {
        // Runs before every test: Wait.settle(300) first, then the shared-preference util is
        // obtained with this application context before any test code runs.
        Wait.settle(300);
        WanCommonSharedPUtil.getInstance(context);
    }

    private String login(String phone) throws Exception {
        // Stores the uuid from Session.login under KEY_UUID, where the app reads the signed-in
        // user. Tests that need a logged-out user set the same key to an empty string instead. The
        // uuid is returned for building server queries.
        String uuid = Session.login(context, phone);
        new WanSharedPrefUtil(context).setValue(WanSharedPrefUtil.KEY_UUID, uuid);
        return uuid;
    }

    private static CommunityFragment tab(MainActivity main) {
        // Searches the activity's fragments for the community tab and fails the test with an
        // AssertionError if none is attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommunityFragment) return (CommunityFragment) f;
        }
        throw new AssertionError("no community tab");
    }

    private static RecyclerView list(MainActivity main, int page) {
        // page indexes the community tab's child fragments in the order the child FragmentManager
        // lists them; the tests use pages 0 to 3.
        return tab(main).getChildFragmentManager().getFragments().get(page).getView().findViewById(R.id.recycleView);
    }

    private static PostItemBean row(MainActivity main, int page, String content) {
        // The adapter's content is unescaped with StringDealUtil.unescapeJava before being
        // compared with the plain test string. Returns null when no row on that page matches,
        // which the tests use to assert absence.
        for (PostItemBean b : ((PostListAdapter) list(main, page).getAdapter()).getDatas()) {
            if (content.equals(StringDealUtil.unescapeJava(b.content))) return b;
        }
        return null;
    }

    private static MainActivity community() {
        // Opens MainActivity, switches to the community tab (tab3) and waits until page 0 lists a
        // known post. Callers then start with loaded rows; the wait's result is not asserted here.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab3).performClick();
        Wait.until(() -> row(main, 0, "萌宠大作战真的很治愈，推荐给大家。") != null);
        return main;
    }

    private static String shown(View v) {
        // Flattens what a view shows: a TextView's text, or each child's shown text followed by
        // '|'. A group holding TextViews "A" and "B" yields "A|B|"; other leaf views yield "".
        // Tests search the result with contains or matches.
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(shown(((ViewGroup) v).getChildAt(i))).append('|');
        }
        return b.toString();
    }

    private static View item(RecyclerView list, int position) {
        // Scrolls first so RecyclerView binds a holder for the position, then waits for it. If no
        // holder ever appears, the final lookup returns null and the test fails with a
        // NullPointerException.
        list.scrollToPosition(position);
        Wait.until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void confirm() {
        // Clicks the right button (tv_right) of the newest dialog; the tests use it to confirm
        // deletions.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
    }

    private static void send(String text) {
        // Types into the newest dialog's input and taps its send button, so the caller must have
        // just opened that dialog.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.edInput)).setText(text);
        input.findViewById(R.id.tvSend).performClick();
    }

    private static void pickPhoto(PostCreateActivity create) throws Exception {
        // Grants camera and storage permissions up front, before the add tile is tapped.
        shadowOf(create.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView photos = create.findViewById(R.id.recyclerViewPhoto);
        int before = photoUrls(create).size();
        // The last grid cell is clicked as the add tile, so this helper depends on the tile being
        // last.
        item(photos, photos.getAdapter().getItemCount() - 1).performClick();
        // Choosing the album option must start an ACTION_GET_CONTENT request, which is asserted
        // next.
        ShadowDialog.getLatestDialog().findViewById(R.id.llAlbum).performClick();
        Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Writes a real 40x30 PNG into the cache directory and returns its file Uri as the picker
        // result, so the app receives an actual image file.
        File png = File.createTempFile("shot", ".png", create.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // Passes only when exactly one photo has been added to the grid.
        assertTrue(Wait.until(() -> photoUrls(create).size() == before + 1));
    }

    private static List<String> photoUrls(PostCreateActivity create) {
        // Collects the URLs of photo cells only, in grid order. The add tile is skipped, so the
        // size equals the number of chosen photos.
        List<String> urls = new ArrayList<>();
        for (PhotoItemBean b : ((PhotoAdapter) create.mBinding.recyclerViewPhoto.getAdapter()).getCurrentPhotos()) {
            if (b.type == PhotoAdapter.TYPE_PHOTO) urls.add(b.url);
        }
        return urls;
    }

    private static JSONArray posts(String type, String uuid) throws Exception {
        // Builds searchParams as JSON with the list type and uuid, URL-encodes it and asks for up
        // to 100 posts, returning the data array. Tests take element 0 as the post they just
        // created.
        String params = URLEncoder.encode("{\"type\":\"" + type + "\",\"uuid\":\"" + uuid + "\"}", "UTF-8");
        return JSON.parseObject(Wait.server("/modules/comm/commPosts/getCommPostsList.htm?pageSize=100&searchParams=" + params)).getJSONArray("data");
    }

    @Test
    public void communityTabListsNewRepliedJoinedAndOwnPosts() throws Exception {
        // Logged in as the PLAIN account; community() waits for page 0 to list the seeded posts.
        login(Session.PLAIN);
        MainActivity main = community();
        PostItemBean jian = row(main, 0, "剑影江湖新区今天开了，有一起的吗？");
        // Opens the image viewer from the second image in a post's picture grid. The viewer must
        // be showing, on page 1, the image that was tapped.
        View jianRow = item(list(main, 0), ((PostListAdapter) list(main, 0).getAdapter()).getDatas().indexOf(jian));
        ((ViewGroup) jianRow.findViewById(R.id.flexbox)).getChildAt(1).performClick();
        PopupWindow viewer = shadowOf(main.getApplication()).getLatestPopupWindow();
        assertTrue(viewer.isShowing());
        assertEquals(1, ((ViewPager) viewer.getContentView().findViewById(R.id.image_viewpage)).getCurrentItem());
        viewer.dismiss();
        // Clicks the second, third and fourth tab headers in turn; the pager must end on page 3.
        for (int id : new int[]{R.id.rl2, R.id.rl3, R.id.rl4}) tab(main).getView().findViewById(id).performClick();
        assertEquals(3, ((ViewPager) tab(main).getView().findViewById(R.id.viewPager)).getCurrentItem());
        // Pages 1 and 2 must both list the 剑影江湖 post and page 3 the 萌宠 post, while the 剑影江湖 post
        // must not appear on page 3.
        assertTrue(Wait.until(() -> row(main, 1, "剑影江湖新区今天开了，有一起的吗？") != null
                && row(main, 2, "剑影江湖新区今天开了，有一起的吗？") != null && row(main, 3, "萌宠大作战真的很治愈，推荐给大家。") != null));
        assertNull(row(main, 3, "剑影江湖新区今天开了，有一起的吗？"));
    }

    @Test
    public void joinedAndOwnTabsSendLoggedOutUserToLogin() {
        // An empty uuid makes the app treat the user as logged out.
        new WanSharedPrefUtil(context).setValue(WanSharedPrefUtil.KEY_UUID, "");
        MainActivity main = community();
        // Drops intents started while the tab was opening, so started() returns only the one
        // caused by the click.
        shadowOf(main).clearNextStartedActivities();
        tab(main).getView().findViewById(R.id.rl4).performClick();
        // Tapping the fourth header must start LoginActivity, leave the pager on page 0 and leave
        // page 3 empty.
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
        assertEquals(0, ((ViewPager) tab(main).getView().findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(0, list(main, 3).getAdapter().getItemCount());
    }

    @Test
    public void createPostWithPhotoIsStoredAndListed() throws Exception {
        String uuid = login(Session.RICH);
        MainActivity main = community();
        // The create button must start PostCreateActivity, which is built from the recorded
        // intent.
        tab(main).getView().findViewById(R.id.imPostCreate).performClick();
        PostCreateActivity create = Robolectric.buildActivity(PostCreateActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        pickPhoto(create);
        ((EditText) create.findViewById(R.id.edContent)).setText("周末一起开黑");
        create.findViewById(R.id.tvPost).performClick();
        // Success means the create screen finishes, toasts 发布成功, and the new post appears on page
        // 0 of the community list that was already open.
        assertTrue(Wait.until(create::isFinishing));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Wait.until(() -> row(main, 0, "周末一起开黑") != null));
        // The server must store the same image URLs, in the same order, as the grid showed.
        List<String> stored = posts("MINE", uuid).getJSONObject(0).getJSONArray("imageList").toJavaList(String.class);
        assertEquals(photoUrls(create), stored);
        // The stored URL begins with the wan.server.root system property. The rest is fetched as a
        // server path and must return content, so the uploaded file can be read back.
        assertTrue(Wait.server(stored.get(0).substring(System.getProperty("wan.server.root").length())).length() > 0);
    }

    @Test
    public void postDetailLikeCommentReplyAndDelete() throws Exception {
        String uuid = login(Session.PLAIN);
        // Creates the post directly through the server's add path before the community tab loads.
        Wait.server("/modules/comm/commPosts/add.htm?uuid=" + uuid + "&content=" + URLEncoder.encode("求推荐放置游戏", "UTF-8"));
        MainActivity main = community();
        assertTrue(Wait.until(() -> row(main, 0, "求推荐放置游戏") != null));
        int position = ((PostListAdapter) list(main, 0).getAdapter()).getDatas().indexOf(row(main, 0, "求推荐放置游戏"));
        // Tapping the row must start PostDetailActivity, which is built from the recorded intent;
        // its content view must show the post's text.
        item(list(main, 0), position).performClick();
        PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TextView content = detail.findViewById(R.id.tvContent);
        assertTrue(Wait.until(() -> "求推荐放置游戏".equals(content.getText().toString())));

        detail.findViewById(R.id.iconZan).performClick();
        // After a like, the like button's text must contain 1. The failure message carries the
        // latest toast and that text.
        assertTrue(ShadowToast.getTextOfLatestToast() + shown(detail.findViewById(R.id.iconZan)), Wait.until(() -> shown(detail.findViewById(R.id.iconZan)).contains("1")));

        // The comment icon opens an input dialog. Sending must add exactly one comment row, toast
        // 评论成功, and show the text in that row.
        detail.findViewById(R.id.iconComment).performClick();
        send("挂机三国不错");
        RecyclerView comments = detail.findViewById(R.id.recyclerView);
        assertTrue(Wait.until(() -> comments.getAdapter().getItemCount() == 1));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(item(comments, 0)).contains("挂机三国不错"));

        // Replying from the comment row adds a reply inside it. Tapping that reply (the first
        // child of llComment) answers it, and both texts must appear in the row.
        item(comments, 0).findViewById(R.id.iconComment).performClick();
        send("谢谢推荐");
        assertTrue(Wait.until(() -> shown(item(comments, 0)).contains("谢谢推荐")));
        ((ViewGroup) item(comments, 0).findViewById(R.id.llComment)).getChildAt(0).performClick();
        send("不客气");
        assertTrue(Wait.until(() -> shown(item(comments, 0)).contains("不客气")));
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());

        // Deleting the comment through the confirm dialog empties the list. Deleting the post
        // finishes the detail screen, toasts, and removes the row from the community list.
        item(comments, 0).findViewById(R.id.iconDelete).performClick();
        confirm();
        assertTrue(Wait.until(() -> comments.getAdapter().getItemCount() == 0));

        detail.findViewById(R.id.iconDelete).performClick();
        confirm();
        assertTrue(Wait.until(detail::isFinishing));
        assertEquals("帖子删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Wait.until(() -> row(main, 0, "求推荐放置游戏") == null));
    }

    @Test
    public void postNotificationsBadgeListAndOpenThePost() throws Exception {
        // RICH comments on post 502 through the server first. PLAIN then logs in, and the banner,
        // its count and the tab3 badge are checked against PLAIN's unread count on the server.
        String rich = login(Session.RICH);
        Wait.server("/modules/comm/commComments/add.htm?postId=502&uuid=" + rich + "&content=" + URLEncoder.encode("同感", "UTF-8"));
        String plain = login(Session.PLAIN);
        MainActivity main = community();
        View banner = tab(main).getView().findViewById(R.id.llMsg);
        assertTrue(Wait.until(() -> banner.getVisibility() == View.VISIBLE));
        // The unread total is read from the server once and captured; the banner text and the tab3
        // badge must both show this number.
        int unread = unread(plain);
        assertEquals(unread + "条消息", ((TextView) tab(main).getView().findViewById(R.id.tvPostCount)).getText().toString());
        assertEquals(String.valueOf(unread), ((TextView) main.findViewById(R.id.tab3).findViewById(R.id.tv_tag)).getText().toString());
        banner.performClick();
        PostAboutActivity about = Robolectric.buildActivity(PostAboutActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView rows = about.findViewById(R.id.recyclerView);
        // The notification list must show one row per unread notice, the first matching 回复 … 同感.
        // After it opens, the server's unread count must reach 0.
        assertTrue(Wait.until(() -> rows.getAdapter().getItemCount() == unread));
        assertTrue(shown(item(rows, 0)).matches(".*回复 .* 同感.*"));
        assertTrue(Wait.until(() -> unread(plain) == 0));
        item(rows, 0).performClick();
        // Tapping a row must start an activity with postId 502.
        assertEquals(502, shadowOf(about).getNextStartedActivity().getIntExtra("postId", 0));
    }

    private static int unread(String uuid) {
        // Counts notifications with isRead 0 for the uuid, using totalCount. Checked exceptions
        // become AssertionError so the method can be called inside Wait.until lambdas.
        try {
            String params = URLEncoder.encode("{\"isRead\":\"0\",\"uuid\":\"" + uuid + "\"}", "UTF-8");
            return JSON.parseObject(Wait.server("/modules/comm/commNotifications/getCommNotificationsList.htm?searchParams=" + params)).getIntValue("totalCount");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void announcementsListPlayVideoRowAndOpenItsGame() {
        // Needs no login. The announcement screen must load two rows and show the first
        // announcement title in its header; tapping the header must show a popup with the full
        // text.
        NoticeActivity notice = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        RecyclerView rows = notice.findViewById(R.id.recycler_view);
        assertTrue(Wait.until(() -> rows.getAdapter().getItemCount() == 2));
        assertEquals("活动公告：平台维护通知", ((TextView) notice.findViewById(R.id.tv_head)).getText().toString());
        notice.findViewById(R.id.ll_head).performClick();
        assertTrue(shown(shadowOf(notice.getApplication()).getLatestPopupWindow().getContentView()).contains("本周三凌晨2点至4点停服维护"));
        // Row 0 is a video row that names its game and shows the detail link; row 1 hides the play
        // icon.
        View video = item(rows, 0);
        assertTrue(shown(video).contains("三国霸业"));
        assertEquals(View.VISIBLE, video.findViewById(R.id.tv_goDetail).getVisibility());
        assertEquals(View.GONE, item(rows, 1).findViewById(R.id.im_state).getVisibility());
        // Tapping play must put an AliyunVodPlayerView as the first child of the video frame and
        // hide the cover image.
        video.findViewById(R.id.im_state).performClick();
        ViewGroup frame = video.findViewById(R.id.rl_video_contain);
        assertTrue(frame.getChildAt(0) instanceof AliyunVodPlayerView);
        assertEquals(View.GONE, video.findViewById(R.id.im_content).getVisibility());
        // The detail link must open GameDetailActivity with GameId 4.
        video.findViewById(R.id.tv_goDetail).performClick();
        Intent game = shadowOf(notice).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(4, game.getIntExtra("GameId", 0));
    }

    @Test
    public void faqFromMineTabTogglesAnswersAndLeadsToFeedback() {
        // Opens the FAQ from the Mine tab (tab4, then rl_question).
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab4).performClick();
        main.findViewById(R.id.rl_question).performClick();
        QuestionActivity faq = Robolectric.buildActivity(QuestionActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView rows = faq.findViewById(R.id.recycler_id);
        // Four rows must load. Answers start hidden and appear after the row is tapped, and the
        // last row holds the closing text.
        assertTrue(Wait.until(() -> rows.getAdapter().getItemCount() == 4));
        View first = item(rows, 0);
        assertEquals("Q1：充值后游戏内没有到账怎么办？", ((TextView) first.findViewById(R.id.tv_question)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.tv_answer).getVisibility());
        first.findViewById(R.id.llRoot).performClick();
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_answer).getVisibility());
        assertTrue(shown(item(rows, 3)).contains("暂时就这些问题"));
        // The submit link must start feedback with FromTag 01.
        faq.findViewById(R.id.tv_submit).performClick();
        assertEquals("01", shadowOf(faq).getNextStartedActivity().getStringExtra("FromTag"));
    }

    @Test
    public void feedbackIsStoredAndShowsServiceDialog() throws Exception {
        String uuid = login(Session.PLAIN);
        // With FromTag 01 the feedback screen is titled 留言; 00 gives the game-request title
        // checked in a later test.
        Intent open = new Intent(context, FeedBackActivity.class).putExtra("FromTag", "01");
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, open).setup().get();
        assertEquals("留言", ((TextView) feedback.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) feedback.findViewById(R.id.ed_msg)).setText("希望增加夜间模式");
        feedback.findViewById(R.id.tv_submit).performClick();
        // Submitting must toast success and store the text on the server under this uuid, read
        // back from /stub/feedbacks.
        assertTrue(Wait.until(() -> "您的留言已提交成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(Wait.server("/stub/feedbacks?uuid=" + uuid).contains("希望增加夜间模式"));
        // A service dialog must follow, and dismissing it must leave the feedback screen finishing
        // after a short settle.
        Dialog service = ShadowDialog.getLatestDialog();
        assertTrue(service.isShowing());
        service.dismiss();
        Wait.settle(100);
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void createPostRefusesEmptyTextAndTagsAPlayedGameWhileTheDailyCountLasts() throws Exception {
        String uuid = login(Session.RICH);
        PostCreateActivity create = Robolectric.buildActivity(PostCreateActivity.class).setup().get();
        // An empty post is refused with 请输入内容, and the screen stays open.
        create.findViewById(R.id.tvPost).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());

        // The @ marker must become visible. Tapping it opens a SearchDialog, where typing 三国 must
        // leave exactly one game.
        View mark = create.mBinding.markRoot.getRoot();
        assertTrue(Wait.until(() -> mark.getVisibility() == View.VISIBLE));
        mark.performClick();
        assertTrue(Wait.until(() -> ShadowDialog.getLatestDialog() instanceof SearchDialog));
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.etSearchInput)).setText("三国");
        RecyclerView games = search.findViewById(R.id.rv_search_list);
        assertTrue(Wait.until(() -> games.getAdapter().getItemCount() == 1));
        item(games, 0).performClick();
        // Choosing the game shows it in the marker, and the stored post must carry atGameName
        // 三国霸业.
        assertEquals("@玩过 三国霸业 的人", create.mBinding.markRoot.tvAtName.getText().toString());
        ((EditText) create.findViewById(R.id.edContent)).setText("国战约起");
        create.findViewById(R.id.tvPost).performClick();
        assertTrue(Wait.until(create::isFinishing));
        assertEquals("三国霸业", posts("MINE", uuid).getJSONObject(0).getString("atGameName"));

        // A second create screen must still show the marker. The loop then reads remainCount from
        // checkAtCondition and adds that many posts tagged with game 4 through the server,
        // counting down; a remainCount of 2 posts content 2, then 1.
        View markAgain = Robolectric.buildActivity(PostCreateActivity.class).setup().get().mBinding.markRoot.getRoot();
        assertTrue(Wait.until(() -> markAgain.getVisibility() == View.VISIBLE));
        for (int i = JSON.parseObject(Wait.server("/modules/comm/gameTransAlert/checkAtCondition.htm?uuid=" + uuid))
                .getJSONObject("data").getIntValue("remainCount"); i > 0; i--) {
            Wait.server("/modules/comm/commPosts/add.htm?uuid=" + uuid + "&gameId=4&content=" + i);
        }
        // With the count used up, tapping the marker shown earlier must toast 今日@次数已用完！, and a
        // third create screen must hide the marker.
        markAgain.performClick();
        assertTrue(Wait.until(() -> "今日@次数已用完！".equals(ShadowToast.getTextOfLatestToast())));
        View markLast = Robolectric.buildActivity(PostCreateActivity.class).setup().get().mBinding.markRoot.getRoot();
        assertTrue(Wait.until(() -> markLast.getVisibility() == View.GONE));
    }

    @Test
    public void photoGridKeepsNinePhotosInTheOrderShownAndPostsThatOrder() throws Exception {
        String uuid = login(Session.RICH);
        PostCreateActivity create = Robolectric.buildActivity(PostCreateActivity.class).setup().get();
        RecyclerView photos = create.findViewById(R.id.recyclerViewPhoto);
        // Nine picks fill the grid. Exactly 9 cells then means no add tile remains at nine photos.
        for (int i = 0; i < 9; i++) pickPhoto(create);
        assertEquals(9, photos.getAdapter().getItemCount());

        List<String> before = photoUrls(create);
        // Takes the drag callback from the photo grid's last item decoration by reflection and
        // moves item 0 onto item 1; the first two URLs must swap.
        ItemTouchHelper.Callback drag = ReflectionHelpers.getField(photos.getItemDecorationAt(photos.getItemDecorationCount() - 1), "mCallback");
        drag.onMove(photos, photos.getChildViewHolder(item(photos, 0)), photos.getChildViewHolder(item(photos, 1)));
        assertEquals(Arrays.asList(before.get(1), before.get(0)), photoUrls(create).subList(0, 2));

        // Deleting the third photo leaves 8 photos but still 9 cells, because the add tile comes
        // back.
        item(photos, 2).findViewById(R.id.imDelete).performClick();
        assertEquals(8, photoUrls(create).size());
        assertFalse(photoUrls(create).contains(before.get(2)));
        assertEquals(9, photos.getAdapter().getItemCount());

        // The order shown after the drag and the delete must be the order the server stores.
        List<String> shown = photoUrls(create);
        ((EditText) create.findViewById(R.id.edContent)).setText("九宫格");
        create.findViewById(R.id.tvPost).performClick();
        assertTrue(Wait.until(create::isFinishing));
        assertEquals(shown, posts("MINE", uuid).getJSONObject(0).getJSONArray("imageList").toJavaList(String.class));
    }

    @Test
    public void deletingFromEightPhotosLeavesOneAddTile() throws Exception {
        login(Session.RICH);
        PostCreateActivity create = Robolectric.buildActivity(PostCreateActivity.class).setup().get();
        RecyclerView photos = create.findViewById(R.id.recyclerViewPhoto);
        // Eight photos plus the add tile make 9 cells. Deleting one must give 7 photos and 8
        // cells, so only one add tile appears.
        for (int i = 0; i < 8; i++) pickPhoto(create);
        assertEquals(9, photos.getAdapter().getItemCount());
        item(photos, 0).findViewById(R.id.imDelete).performClick();
        assertEquals(7, photoUrls(create).size());
        assertEquals(8, photos.getAdapter().getItemCount());
    }

    private static Intent started(Activity from) {
        // A one-element array is used because the lambda cannot assign a local. Waits until an
        // intent has been started and returns it, or null if none appears.
        Intent[] next = new Intent[1];
        Wait.until(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void feedbackRefusesEmptyTextAndSendsLoggedOutUserToLogin() {
        // Logged out, and opened with FromTag 00.
        new WanSharedPrefUtil(context).setValue(WanSharedPrefUtil.KEY_UUID, "");
        Intent open = new Intent(context, FeedBackActivity.class).putExtra("FromTag", "00");
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, open).setup().get();
        assertEquals("请输入你要找的游戏名称", ((TextView) feedback.findViewById(R.id.tv_title)).getText().toString());
        // An empty submit must do nothing: after Wait.settle(1100) there is no toast and no
        // started activity.
        feedback.findViewById(R.id.tv_submit).performClick();
        Wait.settle(1100);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(feedback).getNextStartedActivity());
        ((EditText) feedback.findViewById(R.id.ed_msg)).setText("想玩仙途问道的新服");
        // With text entered, a logged-out submit must toast the login hint and start
        // LoginActivity.
        feedback.findViewById(R.id.tv_submit).performClick();
        assertEquals("您尚未登录，请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), started(feedback).getComponent().getClassName());
    }

    @Test
    public void postDetailSendsLoggedOutLikeToLoginAndRefusesEmptyComment() throws Exception {
        new WanSharedPrefUtil(context).setValue(WanSharedPrefUtil.KEY_UUID, "");
        // Opens post 501 logged out and waits for the binding's bean to load; its like count is
        // kept for comparison.
        Intent open = new Intent(context, PostDetailActivity.class).putExtra("postId", 501);
        PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class, open).setup().get();
        assertTrue(Wait.until(() -> detail.mBinding.getBean() != null));
        int likes = detail.mBinding.getBean().likeCount;
        // A logged-out like must send the user to LoginActivity.
        detail.findViewById(R.id.iconZan).performClick();
        assertEquals(LoginActivity.class.getName(), started(detail).getComponent().getClassName());
        // After logging in, sending an empty comment must be refused with 请输入评论内容.
        login(Session.PLAIN);
        detail.findViewById(R.id.tvPost).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        String uuid = new WanSharedPrefUtil(context).getValue(WanSharedPrefUtil.KEY_UUID, "");
        // The server's copy of post 501 must keep the same like count and hold as many comments as
        // the screen's bean, so neither refused action changed it.
        JSONObject stored = JSON.parseObject(Wait.server("/modules/comm/commPosts/getPostsDetail.htm?postsId=501&uuid=" + uuid)).getJSONObject("data");
        assertEquals(likes, stored.getIntValue("likeCount"));
        assertEquals(detail.mBinding.getBean().commentList.size(), stored.getJSONArray("commentList").size());
    }
}

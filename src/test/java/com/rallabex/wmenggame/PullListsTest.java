/*
 * Robolectric tests of MyPullLayout's pull-to-refresh and load-more on four lists: the game type
 * list, community posts, tomorrow's open-service page and the market. pull fakes a finger drag
 * with touch events, noMoreShown reads the bottom footer, and settledAt confirms that the layout
 * has sprung back with the expected row count. Each test sets up a known server state, drags, and
 * checks the new count or contents. Setup clears the stored uuid so a test starts logged out
 * unless it logs in itself. GameFragment.isCheck is reset before and after each test so its static
 * value never carries between tests.
 */
package com.rallabex.wmenggame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.rallabex.wmenggame.Activity.deal.dealPage.DealActivity;
import com.rallabex.wmenggame.Activity.deal.dealPage.DealListAdapter;
import com.rallabex.wmenggame.Activity.openAndFirst.OpenServiceActivity;
import com.rallabex.wmenggame.data.PostItemBean;
import com.rallabex.wmenggame.fragment.community.CommunityFragment;
import com.rallabex.wmenggame.fragment.community.post.PostListAdapter;
import com.rallabex.wmenggame.fragment.game.GameFragment;
import com.rallabex.wmenggame.fragment.one.FragmentGamelistAdapter;
import com.rallabex.wmenggame.utils.StringDealUtil;
import com.rallabex.wmenggame.utils.WanCommonSharedPUtil;
import com.rallabex.wmenggame.utils.WanSharedPrefUtil;
import com.rallabex.wmenggame.widget.MyPullLayout;

import com.alibaba.fastjson.JSON;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PullListsTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void loggedOut() {
        // Getting both preference singletons binds them to this test's application before the uuid
        // is cleared.
        WanCommonSharedPUtil.getInstance(app);
        WanSharedPrefUtil.getInstance(app);
        // An empty uuid means logged out; the posts test logs in on its own.
        new WanSharedPrefUtil(app).setValue(WanSharedPrefUtil.KEY_UUID, "");
        GameFragment.isCheck = false;
    }

    @After
    public void recentOpenOff() {
        // isCheck is static, so a value set in one test would otherwise carry into the next.
        GameFragment.isCheck = false;
    }

    /** A finger drag on the pull layout from its middle, down (side 1, top) or up (side 3, bottom), then released. */
    private static void pull(MyPullLayout layout, int side) {
        // dy is 1500 px downward for the top side and 1500 px upward otherwise. With a height of
        // 800, a top pull moves the finger from y 400 to 1900.
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f, dy = side == MyPullLayout.DIRECTION_TOP ? 1500 : -1500;
        long down = SystemClock.uptimeMillis();
        touch(layout, down, MotionEvent.ACTION_DOWN, x, y);
        // Ten equal moves give the widget intermediate positions to follow instead of one jump.
        // Every event shares the same down time, so together they form one gesture.
        for (int i = 1; i <= 10; i++) touch(layout, down, MotionEvent.ACTION_MOVE, x, y + dy * i / 10);
        touch(layout, down, MotionEvent.ACTION_UP, x, y + dy);
    }

    private static void touch(View v, long down, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        v.dispatchTouchEvent(e);
        // Returns the event to MotionEvent's pool once it has been dispatched.
        e.recycle();
    }

    /** Whether the pull has gone back (the widget's stop) and the list holds count rows. */
    private static boolean settledAt(MyPullLayout layout, int count, java.util.function.IntSupplier rows) {
        return layout.getScrollY() == 0 && rows.getAsInt() == count;
    }

    private static boolean noMoreShown(View page) {
        // Looks up the no-more view inside the bottom refresh footer; the page must hold that
        // footer or this throws.
        return page.findViewById(R.id.bottom_refresh_view).findViewById(R.id.ll_noMore).getVisibility() == View.VISIBLE;
    }

    @Test
    public void gameListPullReloadsWithTheFilterNowSetAndBottomPullEndsWithNoMorePages() throws Exception {
        // An empty recentOpen counts every game and "1" counts only recently opened ones. The test
        // needs the filter to narrow the list and at most 15 games in all.
        int all = gameCount(""), recent = gameCount("1");
        assertTrue(recent < all && all <= 15);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab2).performClick();
        assertTrue(Wait.until(() -> main.findViewById(R.id.listType) != null));
        ListView types = main.findViewById(R.id.listType);
        View page = (View) types.getParent();
        while (page.findViewById(R.id.listview) == null) page = (View) page.getParent();
        ListView games = page.findViewById(R.id.listview);
        FragmentGamelistAdapter adapter = (FragmentGamelistAdapter) games.getAdapter();
        MyPullLayout layout = page.findViewById(R.id.pullLayout);
        assertTrue(Wait.until(() -> types.getAdapter().getCount() > 2 && adapter.getCount() > 0));
        // Clicking the type at position 1 shows the full game count.
        types.performItemClick(null, 1, 0);
        assertTrue(Wait.until(() -> adapter.getCount() == all));

        // The static filter is turned on only after the list has loaded, so the top pull is what
        // applies it and shrinks the list to the recent games.
        GameFragment.isCheck = true;
        pull(layout, MyPullLayout.DIRECTION_TOP);
        assertTrue(Wait.until(() -> settledAt(layout, recent, adapter::getCount)));

        // Scrolls to the last row so that the bottom pull acts as load-more.
        games.setSelection(adapter.getCount() - 1);
        Wait.settle(200);
        pull(layout, MyPullLayout.DIRECTION_BOTTOM);
        assertTrue(noMoreShown(page));
        // While the no-more footer shows, the layout is still pulled up; it then springs back with
        // the count unchanged.
        assertTrue(layout.getScrollY() > 0);
        assertTrue(Wait.until(() -> settledAt(layout, recent, adapter::getCount)));
    }

    /** How many games of all types the stand-in has, with or without the recent-open filter. */
    private static int gameCount(String recentOpen) throws Exception {
        String params = URLEncoder.encode("{\"recentOpen\":\"" + recentOpen + "\"}", "UTF-8");
        return JSON.parseObject(Wait.server("/modules/web/game/queryGameByTypeOrTheme.htm?code=GAME_TYPE&currentPage=1&pageSize=1&value=&searchParams=" + params))
                .getIntValue("totalCount");
    }

    @Test
    public void postListLoadsTheNextPageStopsAtTheLastAndRefreshReloadsPageOne() throws Exception {
        String uuid = Session.login(app, Session.RICH);
        // With these fourteen posts the server holds 16, which gives a first page of 15 and one
        // more post on page two.
        for (int i = 1; i <= 14; i++) {
            Wait.server("/modules/comm/commPosts/add.htm?uuid=" + uuid + "&content=" + URLEncoder.encode("分页帖子" + i, "UTF-8"));
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab3).performClick();
        CommunityFragment community = StartJobTest.fragment(main, CommunityFragment.class);
        // The new-posts page is the first child fragment of the community tab. The test waits
        // until that fragment exists and has a view.
        assertTrue(Wait.until(() -> !community.getChildFragmentManager().getFragments().isEmpty()
                && community.getChildFragmentManager().getFragments().get(0).getView() != null));
        Fragment newPosts = community.getChildFragmentManager().getFragments().get(0);
        View page = newPosts.getView();
        RecyclerView list = page.findViewById(R.id.recycleView);
        MyPullLayout layout = page.findViewById(R.id.pullLayout);
        PostListAdapter adapter = (PostListAdapter) list.getAdapter();
        assertTrue(Wait.until(() -> adapter.getItemCount() == 15));

        list.scrollToPosition(14);
        Wait.settle(200);
        pull(layout, MyPullLayout.DIRECTION_BOTTOM);
        assertTrue(Wait.until(() -> settledAt(layout, 16, adapter::getItemCount)));
        // The 16th row is the oldest post, and its content is compared after unescaping.
        assertEquals("剑影江湖新区今天开了，有一起的吗？", StringDealUtil.unescapeJava(adapter.getDatas().get(15).content));

        list.scrollToPosition(15);
        Wait.settle(200);
        pull(layout, MyPullLayout.DIRECTION_BOTTOM);
        assertTrue(noMoreShown(page));
        assertTrue(Wait.until(() -> settledAt(layout, 16, adapter::getItemCount)));

        // A post added after the list has loaded can appear only if the top pull reloads page one,
        // which also drops the list back to 15 rows.
        Wait.server("/modules/comm/commPosts/add.htm?uuid=" + uuid + "&content=" + URLEncoder.encode("刷新后的新帖", "UTF-8"));
        list.scrollToPosition(0);
        Wait.settle(200);
        pull(layout, MyPullLayout.DIRECTION_TOP);
        assertTrue(Wait.until(() -> settledAt(layout, 15, adapter::getItemCount)));
        List<String> shown = new ArrayList<>();
        for (PostItemBean b : adapter.getDatas()) shown.add(StringDealUtil.unescapeJava(b.content));
        assertTrue(shown.contains("刷新后的新帖"));
    }

    @Test
    public void openServiceTomorrowPageStartedOfflineReloadsTomorrowsGamesOnPull() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // The page is built with no active network, and the network is restored before the pull,
        // so only the pull loads tomorrow's games.
        shadowOf(cm).setActiveNetworkInfo(null);
        OpenServiceActivity open = Robolectric.buildActivity(OpenServiceActivity.class, new Intent(app, OpenServiceActivity.class).putExtra("Tag", "0")).setup().get();
        // The fragment at index 1 is the tomorrow page.
        View tomorrow = open.getSupportFragmentManager().getFragments().get(1).getView();
        ListView list = tomorrow.findViewById(R.id.listview);
        MyPullLayout layout = tomorrow.findViewById(R.id.pullLayout);
        shadowOf(cm).setActiveNetworkInfo(online);

        pull(layout, MyPullLayout.DIRECTION_TOP);
        // The stand-in opens two games tomorrow and four today; tomorrow's page writes no today-open cache.
        assertTrue(Wait.until(() -> settledAt(layout, 2, () -> list.getAdapter().getCount())));
        // The default null comes back only when the key was never written.
        assertNull(app.getSharedPreferences("wan_data_cache", 0).getString("Key_TodayOpenCache", null));
    }

    @Test
    public void marketLoadsTheNextPageStopsAtTheLastAndRefreshReloadsPageOne() {
        DealActivity market = Robolectric.buildActivity(DealActivity.class).setup().get();
        // The market exposes its view binding, so the list and the pull layout are taken from it
        // directly.
        RecyclerView list = market.binding.recyclerView;
        MyPullLayout layout = market.binding.pullLayout;
        DealListAdapter adapter = (DealListAdapter) list.getAdapter();
        View page = market.getWindow().getDecorView();
        assertTrue(Wait.until(() -> adapter.getItemCount() == 10));

        list.scrollToPosition(9);
        Wait.settle(200);
        pull(layout, MyPullLayout.DIRECTION_BOTTOM);
        // A bottom pull from the tenth item loads one more item, whose id is 311.
        assertTrue(Wait.until(() -> settledAt(layout, 11, adapter::getItemCount)));
        assertEquals(311, adapter.getData().get(10).id);

        list.scrollToPosition(10);
        Wait.settle(200);
        pull(layout, MyPullLayout.DIRECTION_BOTTOM);
        // A second bottom pull shows no-more and keeps the 11 items.
        assertTrue(noMoreShown(page));
        assertTrue(Wait.until(() -> settledAt(layout, 11, adapter::getItemCount)));

        list.scrollToPosition(0);
        Wait.settle(200);
        pull(layout, MyPullLayout.DIRECTION_TOP);
        // A top pull from the first row reloads page one, leaving 10 items.
        assertTrue(Wait.until(() -> settledAt(layout, 10, adapter::getItemCount)));
    }
}

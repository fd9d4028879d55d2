/*
 * Robolectric tests that drive the app's screens end to end: each test builds an activity from an
 * explicit Intent, passes a check on loaded data to Wait.until and asserts the result, then
 * asserts on game names, texts, toasts, dialogs, clipboard contents and started intents. Helpers
 * walk the view tree (texts, find, lists) and render every row of a ListView or RecyclerView
 * adapter (names, rows). sorted and games compare name lists without regard to order. Tests that
 * need an account call Session.login first, and some confirm the effect through Wait.server. The
 * main-screen controller is torn down after each test, and the recent-search cache is reset before
 * each one.
 */
package com.rallabex.wmenggame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.rallabex.wmenggame.Activity.bt.BTActivity;
import com.rallabex.wmenggame.Activity.firstPublish.FirstPublishActivity;
import com.rallabex.wmenggame.Activity.gameDetail.GameDetailActivity;
import com.rallabex.wmenggame.Activity.gameList.GameListActivity;
import com.rallabex.wmenggame.Activity.openAndFirst.OpenServiceActivity;
import com.rallabex.wmenggame.Activity.spcialChoice.SpecialChoiceActivity;
import com.rallabex.wmenggame.Activity.specialOffer.SpecialOfferActivity;
import com.rallabex.wmenggame.Activity.superList.SuperListActivity;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.rallabex.wmenggame.Activity.search.SearchActivity;
import com.rallabex.wmenggame.Activity.selectGame.SelectGameActivity;
import com.rallabex.wmenggame.data.GameItemBean;
import com.rallabex.wmenggame.utils.WanCommonSharedPUtil;

import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallabex.wmenggame.Activity.launcher.LaunchActivity;
import com.rallabex.wmenggame.Activity.textImage.TextImageActivity;
import com.rallabex.wmenggame.Activity.web.CommonWebActivity;
import com.rallabex.wmenggame.Activity.web.OnLineActivity;
import com.rallabex.wmenggame.Activity.welfare.WelfareActivity;

import android.app.Dialog;

import com.rallabex.wmenggame.Activity.youlike.YouLikeActivity;
import com.rallabex.wmenggame.ui.HobbyRadioDialog;
import com.rallabex.wmenggame.ui.BenefitDialog;
import com.rallabex.wmenggame.ui.GuideDialog;
import com.rallabex.wmenggame.ui.MsgDialog;

import com.rallabex.wmenggame.utils.WanConstant;

import com.rallabex.wmenggame.widget.MyStrategyItemView;

import com.google.gson.Gson;
import com.rallabex.wmenggame.data.RecentSearchCacheData;


import com.rallabex.wmenggame.Activity.login.LoginActivity;
import com.rallabex.wmenggame.utils.WanSharedPrefUtil;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {

    /** The main screen a test opened; closed after the test so that its home tab stops watching downloads. */
    private ActivityController<MainActivity> main;

    /**
     * Runs after every test; main is only set by openMain, so tests that never reach the main
     * screen skip the teardown.
     */
    @After
    public void closeMain() {
        // The controller steps through pause, stop and destroy in lifecycle order, so the activity
        // ends in a state that Robolectric accepts.
        if (main != null) main.pause().stop().destroy();
    }

    /**
     * Before every test, stores a freshly constructed RecentSearchCacheData serialized with Gson.
     * Terms saved by one test therefore cannot reach the next test's recent list or satisfy its
     * cache assertions.
     */
    @Before
    public void clearRecentSearches() {
        WanCommonSharedPUtil.getInstance(RuntimeEnvironment.getApplication()).setRecentSearchCache(new Gson().toJson(new RecentSearchCacheData()));
    }

    /**
     * setup() runs create, start, post-create, resume and visible, so the returned activity has
     * its layout inflated and its resume work started before any assertion.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Explicit intent for the given class under the Robolectric application context; callers chain
     * putExtra onto it.
     */
    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** The game names the list's rows show. */
    private static List<String> names(ListView list) {
        List<String> out = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // A list with no adapter yet yields an empty list, which the Wait.until conditions treat
        // as not ready.
        if (adapter == null) return out;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is inflated fresh with a null convertView, so every adapter position is
            // read, not only rows laid out on screen. Rows without an R.id.tv_name view are
            // skipped.
            View row = adapter.getView(i, null, list);
            TextView name = row.findViewById(R.id.tv_name);
            if (name != null) out.add(name.getText().toString());
        }
        return out;
    }

    /** Every text the view tree shows. */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // Subclasses of TextView, such as EditText or Button, are counted too.
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        // Recursion is depth first in child order, so texts come back in the order the tree holds
        // them.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /**
     * Depth-first search that returns the first view, the root included, that is an instance of
     * type. Returns null when none is in the tree.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) return t;
        }
        return null;
    }

    /**
     * The screen's R.id.listview must exist and be a ListView: a missing view makes names throw on
     * getAdapter, and another view type fails the cast.
     */
    private static List<String> shown(Activity activity) {
        return names((ListView) activity.findViewById(R.id.listview));
    }

    @Test
    public void gameListByTypeShowsGamesAndOpensDetail() {
        // An empty GameType requests every type; the Title extra is expected back verbatim in the
        // header.
        Intent in = intent(GameListActivity.class).putExtra("Title", "全部游戏").putExtra("GameType", "");
        GameListActivity a = open(GameListActivity.class, in);
        assertTrue(Wait.until(() -> !shown(a).isEmpty()));
        assertEquals("全部游戏", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        ListView list = a.findViewById(R.id.listview);
        // performItemClick with a null view and id 0 fires the list's item-click listener for
        // position 0, the first row.
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), next.getComponent().getClassName());
        // Any positive GameId passes, so the check does not depend on which game comes first.
        assertTrue(next.getIntExtra("GameId", 0) > 0);
    }

    /**
     * Returns a sorted copy and leaves the caller's list untouched. Duplicates are kept, so a name
     * listed twice must appear twice on both sides.
     */
    private static List<String> sorted(List<String> l) {
        List<String> out = new ArrayList<>(l);
        java.util.Collections.sort(out);
        return out;
    }

    /**
     * Puts expected names in the same sorted form, so games("a", "b").equals(sorted(actual)) holds
     * whenever actual is exactly those two names in either order.
     */
    private static List<String> games(String... names) {
        return sorted(java.util.Arrays.asList(names));
    }

    /** The ListViews of the screen, in view-tree order (pager pages in page order). */
    private static List<ListView> lists(View v) {
        // Collection stops at a ListView and does not search its children, so only the outermost
        // list on each branch is returned.
        List<ListView> out = new ArrayList<>();
        if (v instanceof ListView) out.add((ListView) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(lists(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** Each row of a RecyclerView, bound through its adapter. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static List<View> rows(RecyclerView list) {
        // A new holder is created and bound for each position, so every item is rendered even
        // before the RecyclerView has laid out. The views returned are detached and only read.
        List<View> out = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        // A null adapter ends the loop at once and gives an empty list.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.add(holder.itemView);
        }
        return out;
    }

    @Test
    public void btScreenListsSpecialOfferGames() {
        BTActivity a = open(BTActivity.class, intent(BTActivity.class));
        // Waits until exactly these two names show, in any order; an extra or missing row keeps
        // the condition false.
        assertTrue(Wait.until(() -> sorted(shown(a)).equals(games("星海远征", "三国霸业"))));
    }

    @Test
    public void firstPublishShowsTodayAndHistoryByDate() {
        FirstPublishActivity a = open(FirstPublishActivity.class, intent(FirstPublishActivity.class));
        // The top list must show that one game and nothing else.
        assertTrue(Wait.until(() -> shown(a).equals(java.util.Arrays.asList("萌宠大作战"))));
        RecyclerView history = a.findViewById(R.id.recycle_view);
        // The history list mixes date headers and game rows. The expected start is yesterday's
        // date in ISO yyyy-MM-dd form, one game, then the date three days back.
        List<String> expected = java.util.Arrays.asList(java.time.LocalDate.now().minusDays(1).toString(), "仙途问道",
                java.time.LocalDate.now().minusDays(3).toString());
        assertTrue(Wait.until(() -> {
            List<String> seen = new ArrayList<>();
            for (View r : rows(history)) {
                // Header rows carry R.id.tv_title_name and game rows R.id.tv_name; whichever the
                // row has is read.
                TextView t = r.findViewById(R.id.tv_title_name) != null ? r.findViewById(R.id.tv_title_name) : r.findViewById(R.id.tv_name);
                seen.add(t.getText().toString());
            }
            // There must be exactly five rows. Rows 0 to 2 must match in order, since they fix the
            // date grouping. Rows 3 and 4 both follow the earlier date, so their order is left
            // open.
            return seen.size() == 5 && seen.subList(0, 3).equals(expected) && sorted(seen.subList(3, 5)).equals(games("极速飞车", "剑影江湖"));
        }));
    }

    @Test
    public void openServiceShowsTodayAndTomorrowOpenings() {
        OpenServiceActivity a = open(OpenServiceActivity.class, intent(OpenServiceActivity.class).putExtra("Tag", "0"));
        assertTrue(Wait.until(() -> {
            // The two pages each hold their own ListView, taken in view-tree order.
            List<ListView> pages = lists(a.getWindow().getDecorView());
            // The first page lists 剑影江湖 twice in the expectation, and sorted keeps duplicates, so
            // that game must fill two rows, one per opening.
            return pages.size() == 2 && sorted(names(pages.get(0))).equals(games("剑影江湖", "星海远征", "仙途问道", "剑影江湖"))
                    && sorted(names(pages.get(1))).equals(games("剑影江湖", "萌宠大作战"));
        }));
    }

    @Test
    public void specialChoiceListsRecommendedGames() {
        SpecialChoiceActivity a = open(SpecialChoiceActivity.class, intent(SpecialChoiceActivity.class));
        // Unordered match against the two recommended games.
        assertTrue(Wait.until(() -> sorted(shown(a)).equals(games("剑影江湖", "三国霸业"))));
    }

    @Test
    public void specialOfferListsNewGames() {
        SpecialOfferActivity a = open(SpecialOfferActivity.class, intent(SpecialOfferActivity.class));
        // Unordered match against the two new games.
        assertTrue(Wait.until(() -> sorted(shown(a)).equals(games("星海远征", "萌宠大作战"))));
    }

    @Test
    public void superListPutsMostDownloadedInHeaderAndRanksTheRest() {
        SuperListActivity a = open(SuperListActivity.class, intent(SuperListActivity.class));
        assertTrue(Wait.until(() -> {
            List<ListView> pages = lists(a.getWindow().getDecorView());
            // Returns false until the pager has built two pages and the first list has a header,
            // rather than reading half-built views.
            if (pages.size() < 2 || pages.get(0).getHeaderViewsCount() == 0) return false;
            List<String> board = names(pages.get(0));
            // A ListView with headers exposes a wrapping adapter, so names also reads header views
            // that contain tv_name, and index 0 can come from the header. The board must have
            // eight names starting 三国霸业, 剑影江湖, and the second page must be non-empty without 极速飞车.
            return board.size() == 8 && board.get(0).equals("三国霸业") && board.get(1).equals("剑影江湖")
                    && !names(pages.get(1)).isEmpty() && !names(pages.get(1)).contains("极速飞车");
        }));
    }

    @Test
    public void gameDetailShowsGameCollectsUncollectsAndCopiesShareLink() throws Exception {
        // The returned uuid is used in the server queries below and must end the copied share
        // link.
        String uuid = Session.login(RuntimeEnvironment.getApplication(), Session.RICH);
        GameDetailActivity a = open(GameDetailActivity.class, intent(GameDetailActivity.class).putExtra("GameId", 1));
        TextView name = a.findViewById(R.id.tv_name);
        assertTrue(Wait.until(() -> "剑影江湖".equals(name.getText().toString())));
        // The VIP text is looked for anywhere in the window, not at a fixed id.
        assertTrue(Wait.until(() -> texts(a.getWindow().getDecorView()).contains("VIP5")));
        a.findViewById(R.id.im_collect).performClick();
        assertTrue(Wait.until(() -> "游戏收藏成功".equals(ShadowToast.getTextOfLatestToast())));
        // Reads this uuid's collection list through Wait.server, so the check covers the server
        // record as well as the toast.
        assertTrue(Wait.server("/modules/web/game/getGameCollectList.htm?page=1&rows=10&uuid=" + uuid).contains("剑影江湖"));
        Wait.settle(1100);
        a.findViewById(R.id.im_collect).performClick();
        assertTrue(Wait.until(() -> "游戏已经取消收藏".equals(ShadowToast.getTextOfLatestToast())));
        // After the second click the same list must no longer contain the game.
        assertFalse(Wait.server("/modules/web/game/getGameCollectList.htm?page=1&rows=10&uuid=" + uuid).contains("剑影江湖"));
        a.findViewById(R.id.im_share).performClick();
        // The share menu is a PopupWindow, reached through the application shadow's latest popup
        // rather than through the activity.
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        share.getContentView().findViewById(R.id.ll_copy).performClick();
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the suffix is compared, so the host part may vary; uuid must precede gameId=1
        // exactly as written.
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().endsWith("?uuid=" + uuid + "&gameId=1"));
    }

    @Test
    public void searchShowsLiveResultsAndFallback() {
        SearchActivity a = open(SearchActivity.class, intent(SearchActivity.class));
        EditText box = a.findViewById(R.id.ed_searchGame);
        // The list must fill from typing alone, before the search button is pressed, so results
        // follow text changes.
        box.setText("星海");
        assertTrue(Wait.until(() -> shown(a).contains("星海远征")));
        a.findViewById(R.id.tv_search).performClick();
        // Pressing search stores the term in the recent-search cache that clearRecentSearches
        // reset before the test.
        assertTrue(WanCommonSharedPUtil.getInstance(a).getRecentSearchCache().getData().contains("星海"));
        box.setText("没有这个游戏");
        // A term with no match shows the feedback area, and the list heading switches to the
        // fallback title checked next.
        assertTrue(Wait.until(() -> a.findViewById(R.id.ll_feedBack).getVisibility() == View.VISIBLE));
        assertEquals("大家都在玩", ((TextView) a.findViewById(R.id.tv_listType)).getText().toString());
    }

    @Test
    public void selectGameReturnsChosenGame() {
        SelectGameActivity a = open(SelectGameActivity.class, intent(SelectGameActivity.class));
        EditText box = a.findViewById(R.id.ed_searchGame);
        box.setText("星海");
        assertTrue(Wait.until(() -> shown(a).equals(java.util.Arrays.asList("星海远征"))));
        ((ListView) a.findViewById(R.id.listview)).performItemClick(null, 0, 0);
        // The click on the only row must finish the screen, returning the game as the serializable
        // extra GameInfo in the result intent.
        assertTrue(a.isFinishing());
        GameItemBean chosen = (GameItemBean) shadowOf(a).getResultIntent().getSerializableExtra("GameInfo");
        assertEquals("星海远征", chosen.getGame_name());
    }

    @Test
    public void selectGameRefusesGameWithoutDiscount() {
        SelectGameActivity a = open(SelectGameActivity.class, intent(SelectGameActivity.class));
        EditText box = a.findViewById(R.id.ed_searchGame);
        box.setText("极速");
        assertTrue(Wait.until(() -> shown(a).equals(java.util.Arrays.asList("极速飞车"))));
        ((ListView) a.findViewById(R.id.listview)).performItemClick(null, 0, 0);
        // For this game the click keeps the screen open and shows a dialog instead of returning a
        // result.
        assertFalse(a.isFinishing());
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void homeTabShowsFloorsSpecialsAndOpensShortcuts() {
        MainActivity main = openMain();
        RecyclerView floors = main.findViewById(R.id.rv_recentGame);
        // The home tab counts as ready once the floor list has items and the first featured game
        // name is filled in.
        assertTrue(Wait.until(() -> floors.getAdapter().getItemCount() > 0
                && !((TextView) main.findViewById(R.id.tv_gameOne_name)).getText().toString().isEmpty()));
        // Discards intents started while loading, so getNextStartedActivity returns the one from
        // the click.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.ll_function_1).performClick();
        assertEquals(FirstPublishActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.ll_goToMore).performClick();
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(GameListActivity.class.getName(), more.getComponent().getClassName());
        // More opens the game list with an empty GameType, the same all-types request the first
        // test uses.
        assertEquals("", more.getStringExtra("GameType"));
    }

    @Test
    public void welfareOpensRichTextDetail() {
        GameDetailActivity d = open(GameDetailActivity.class, intent(GameDetailActivity.class).putExtra("GameId", 1));
        View welfare = d.findViewById(R.id.tv_welfare);
        // The welfare link is waited on until it becomes visible after the game loads.
        assertTrue(Wait.until(() -> welfare.getVisibility() == View.VISIBLE));
        welfare.performClick();
        // The intent the detail page started is fed to a newly built activity, chaining screens
        // without a real back stack; each later hop works the same way.
        WelfareActivity w = open(WelfareActivity.class, shadowOf(d).getNextStartedActivity());
        assertTrue(texts(w.getWindow().getDecorView()).contains("首充福利"));
        ((ViewGroup) w.findViewById(R.id.ll_container)).getChildAt(0).performClick();
        TextImageActivity t = open(TextImageActivity.class, shadowOf(w).getNextStartedActivity());
        assertEquals("首充福利", ((TextView) t.findViewById(R.id.tv_title)).getText().toString());
        // Both title and body of the first welfare entry must carry through the intent.
        assertEquals("首充任意金额送专属礼包", ((TextView) t.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void webPagesLoadTheirUrlAndOnlinePageCopiesIt() {
        // The server root comes from a system property, so the url matches whatever server the
        // test run is configured with.
        String url = System.getProperty("wan.server.root") + "/share/gameDetail";
        CommonWebActivity web = open(CommonWebActivity.class, intent(CommonWebActivity.class).putExtra("URL", url));
        // Compares the url last handed to the WebView's shadow with the URL extra.
        assertEquals(url, shadowOf(find(web.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
        OnLineActivity online = open(OnLineActivity.class, intent(OnLineActivity.class).putExtra("URL", url));
        assertEquals(url, shadowOf(find(online.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
        online.findViewById(R.id.tv_copyUrl).performClick();
        ClipboardManager clip = (ClipboardManager) online.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button must put the exact loaded url on the clipboard.
        assertEquals(url, clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * Starts at the launcher and waits until it either starts the next screen or shows a dialog.
     * The started intent is then given to MainActivity, and the controller is kept in main so
     * closeMain can tear it down.
     */
    private MainActivity openMain() {
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertTrue(Wait.until(() -> shadowOf(launch).peekNextStartedActivity() != null
                || ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        // When nothing has started yet, the showing dialog must hold R.id.tv_agree; clicking it
        // lets the launcher go on to the main screen.
        if (shadowOf(launch).peekNextStartedActivity() == null) ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(launch).getNextStartedActivity()).setup();
        return main.get();
    }

    @Test
    public void gameTabFiltersByTypeAndRecentOpening() {
        MainActivity main = openMain();
        // tab2 is the game tab; the wait that follows allows for the type list not existing right
        // after the click.
        main.findViewById(R.id.tab2).performClick();
        assertTrue(Wait.until(() -> main.findViewById(R.id.listType) != null));
        ListView types = main.findViewById(R.id.listType);
        // Climbs from the type list until an ancestor contains R.id.listview, so the game list
        // comes from the same page as the type list.
        View page = (View) types.getParent();
        while (page.findViewById(R.id.listview) == null) page = (View) page.getParent();
        ListView games = page.findViewById(R.id.listview);
        assertTrue(Wait.until(() -> types.getAdapter().getCount() > 4 && !names(games).isEmpty()));
        // racing stays -1 if no row reads 竞速. If several rows match, the last one wins.
        int racing = -1;
        for (int i = 0; i < types.getAdapter().getCount(); i++) {
            if (texts(types.getAdapter().getView(i, null, types)).contains("竞速")) racing = i;
        }
        types.performItemClick(null, racing, 0);
        assertTrue(Wait.until(() -> names(games).equals(java.util.Arrays.asList("极速飞车"))));
        ((android.widget.CheckBox) main.findViewById(R.id.checkbox)).setChecked(true);
        // Checking the checkbox adds the recent-opening filter, which leaves no racing game, so
        // the list must empty.
        assertTrue(Wait.until(() -> names(games).isEmpty()));
    }

    @Test
    public void youLikeAsksHobbyStoresItAndListsMatchingGames() throws Exception {
        String uuid = Session.login(RuntimeEnvironment.getApplication(), Session.PLAIN);
        YouLikeActivity a = open(YouLikeActivity.class, intent(YouLikeActivity.class));
        // The hobby dialog must appear on its own after the screen opens, before any click.
        assertTrue(Wait.until(() -> ShadowDialog.getLatestDialog() instanceof HobbyRadioDialog && ShadowDialog.getLatestDialog().isShowing()));
        Dialog hobby = ShadowDialog.getLatestDialog();
        // ll_4 is the option that, once confirmed, must make the type label read 竞速.
        hobby.findViewById(R.id.ll_4).performClick();
        hobby.findViewById(R.id.tv_confirm).performClick();
        assertTrue(Wait.until(() -> "竞速".equals(((TextView) a.findViewById(R.id.tv_type)).getText().toString())));
        RecyclerView list = a.findViewById(R.id.recycler_view);
        assertTrue(Wait.until(() -> list.getAdapter().getItemCount() == 1));
        // On the server, this uuid's like list must now hold the chosen type.
        assertTrue(Wait.server("/modules/web/game/getUserLikeList.htm?uuid=" + uuid).contains("竞速"));
    }

    @Test
    public void detailPageOffersNewerVersionOnceAndOpensSite() {
        // Resets the shared static flag so the update prompt may show. The test expects the prompt
        // to set the flag back to true, which keeps it from showing again.
        MyApp.isShowTipsOne = false;
        GameDetailActivity a = open(GameDetailActivity.class, intent(GameDetailActivity.class).putExtra("GameId", 2));
        assertTrue(Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("更新提示")));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        // The click starts a chooser, so the site url is read from the view intent wrapped in
        // EXTRA_INTENT.
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(WanConstant.Share_Url, view.getDataString());
        assertTrue(MyApp.isShowTipsOne);
    }

    @Test
    public void gameDetailTabsShowOpenDatesStrategiesAndTrades() {
        GameDetailActivity a = open(GameDetailActivity.class, intent(GameDetailActivity.class).putExtra("GameId", 1));
        RecyclerView dates = a.findViewById(R.id.rv_time);
        // Dates other than today and tomorrow render as MM-dd. A session two days back shows its
        // month-day, four spaces, then the time, while today and tomorrow use fixed labels with
        // their own spacing.
        String twoDaysAgo = java.time.LocalDate.now().minusDays(2).format(java.time.format.DateTimeFormatter.ofPattern("MM-dd"));
        List<String> expected = java.util.Arrays.asList(twoDaysAgo + "    10:00", "今  日     10:00", "明  日     10:00");
        assertTrue(Wait.until(() -> {
            List<String> seen = new ArrayList<>();
            for (View r : rows(dates)) seen.addAll(texts(r));
            // The date rows must match in order, and the strategy title must also be on screen
            // before the click below.
            return seen.equals(expected) && texts(a.getWindow().getDecorView()).contains("新手入门：门派选择");
        }));
        // Clicks the first strategy item found in the tree, which opens its article page.
        find(a.getWindow().getDecorView(), MyStrategyItemView.class).findViewById(R.id.rl_root).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        TextImageActivity t = open(TextImageActivity.class, next);
        assertEquals("新手入门：门派选择", ((TextView) t.findViewById(R.id.tv_title)).getText().toString());

        // Game 4's page must show a trade listing's text somewhere in its window.
        GameDetailActivity trade = open(GameDetailActivity.class, intent(GameDetailActivity.class).putExtra("GameId", 4));
        assertTrue(Wait.until(() -> texts(trade.getWindow().getDecorView()).contains("五虎上将全满 国战主力号")));
    }

    @Test
    public void searchKeepsRecentTermsShowsHotGamesAndClears() {
        SearchActivity first = open(SearchActivity.class, intent(SearchActivity.class));
        ((EditText) first.findViewById(R.id.ed_searchGame)).setText("三国");
        first.findViewById(R.id.tv_search).performClick();
        ((EditText) first.findViewById(R.id.ed_searchGame)).setText("仙途");
        // Waits 1100 ms between the two searches before the second press.
        Wait.settle(1100);
        first.findViewById(R.id.tv_search).performClick();
        SearchActivity again = open(SearchActivity.class, intent(SearchActivity.class));
        // Recent terms are read from a new SearchActivity, so they come from storage; the newest
        // term is first.
        assertEquals(java.util.Arrays.asList("仙途", "三国"), texts(again.findViewById(R.id.fbl_recentSearch)));
        RecyclerView hot = again.findViewById(R.id.recycler_hotSearch);
        // The hot-search list must reach exactly six items.
        assertTrue(Wait.until(() -> hot.getAdapter().getItemCount() == 6));
        again.findViewById(R.id.tv_deleteRecent).performClick();
        // Clearing must empty both the displayed term views and the stored cache.
        assertEquals(0, ((ViewGroup) again.findViewById(R.id.fbl_recentSearch)).getChildCount());
        assertTrue(WanCommonSharedPUtil.getInstance(again).getRecentSearchCache().getData().isEmpty());
    }

    @Test
    public void collectAndShareAskLoggedOutUserToLogIn() {
        GameDetailActivity a = open(GameDetailActivity.class, intent(GameDetailActivity.class).putExtra("GameId", 3));
        // The stored uuid is emptied after the screen opens, so the logged-out state must be read
        // at click time.
        new WanSharedPrefUtil(a).setValue(WanSharedPrefUtil.KEY_UUID, "");
        View collect = a.findViewById(R.id.im_collect);
        assertTrue(Wait.until(() -> "萌宠大作战".equals(((TextView) a.findViewById(R.id.tv_name)).getText().toString())));
        // Collect and share go through the same path: a login toast, then the login screen.
        // Started intents are cleared each round so each check sees only its own intent.
        for (int id : new int[]{R.id.im_collect, R.id.im_share}) {
            shadowOf(a).clearNextStartedActivities();
            a.findViewById(id).performClick();
            assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
            assertTrue(Wait.until(() -> shadowOf(a).peekNextStartedActivity() != null));
            assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
        // The collect button must still be enabled after the logged-out clicks.
        assertTrue(collect.isEnabled());
    }

    /**
     * Returns the first shown dialog of the given type that is still showing, or null. Dialogs
     * dismissed earlier stay in getShownDialogs and are skipped by the isShowing check.
     */
    private static <T extends Dialog> T showing(Class<T> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (type.isInstance(d) && d.isShowing()) return type.cast(d);
        return null;
    }

    @Test
    public void homePopsUpNewCouponAndUnreadMessagesOnce() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // With isFirstInstall false the message popup is not held behind the guide dialog; the
        // next test covers the true case.
        new WanSharedPrefUtil(app).setValue("isFirstInstall", false);
        // Seeds the coupon-time key with DateUtil.getDate(); later the home screen must overwrite
        // this value on resume.
        WanCommonSharedPUtil.getInstance(app).setValue(WanConstant.SPKEY_Coupon_Time, com.rallabex.wmenggame.utils.DateUtil.getDate());
        String uuid = Session.login(app, "13900000071");
        openMain();
        // The message popup and the coupon popup must both be showing at the same time.
        assertTrue(Wait.until(() -> showing(MsgDialog.class) != null && showing(BenefitDialog.class) != null));
        MsgDialog msg = showing(MsgDialog.class);
        assertEquals("欢迎加入", ((TextView) msg.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("5", ((TextView) showing(BenefitDialog.class).findViewById(R.id.tv_money)).getText().toString());
        msg.findViewById(R.id.im_close).performClick();
        showing(BenefitDialog.class).findViewById(R.id.im_cancel).performClick();
        // After the message popup closes, the server list must lose every entry with "status":"0".
        // A failed request counts as not yet and is retried. The next test shows paging alone
        // keeps such entries.
        assertTrue(Wait.until(() -> {
            try {
                return !Wait.server("/modules/message/getMessageList.htm?currentPage=1&pageSize=20&uuid=" + uuid).contains("\"status\":\"0\"");
            } catch (Exception e) {
                return false;
            }
        }));
        Wait.settle(1100);
        // Records the stored coupon time, then a pause and resume must replace it, proving the
        // home screen ran its check again.
        String asked = WanCommonSharedPUtil.getInstance(app).getValue(WanConstant.SPKEY_Coupon_Time, "");
        main.pause().resume();
        assertTrue(Wait.until(() -> !asked.equals(WanCommonSharedPUtil.getInstance(app).getValue(WanConstant.SPKEY_Coupon_Time, ""))));
        Wait.settle(1000);
        // Even so, neither popup may show a second time.
        assertNull(showing(MsgDialog.class));
        assertNull(showing(BenefitDialog.class));
    }

    @Test
    public void homeMessagesWaitForFirstInstallGuideAndPageWithoutMarkingRead() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        new WanSharedPrefUtil(app).setValue("isFirstInstall", true);
        String uuid = Session.login(app, "13900000013");
        openMain();
        // With isFirstInstall true, the guide dialog must show first.
        assertTrue(Wait.until(() -> showing(GuideDialog.class) != null));
        // After 1.5 s the message popup must still be absent while the guide is up.
        Wait.settle(1500);
        assertNull(showing(MsgDialog.class));
        // Dismisses every dialog and destroys the main screen, then opens it anew; this time the
        // message popup must appear.
        for (Dialog d : ShadowDialog.getShownDialogs()) d.dismiss();
        main.pause().stop().destroy();
        openMain();
        assertTrue(Wait.until(() -> showing(MsgDialog.class) != null));
        MsgDialog msg = showing(MsgDialog.class);
        TextView next = msg.findViewById(R.id.tv_close);
        // The label shows current/total for two messages. Clicking steps it from 1/2 to 2/2, and
        // from 2/2 it wraps back to 1/2 while the dialog stays open.
        assertEquals("下一条(1/2)", next.getText().toString());
        next.performClick();
        assertEquals("活动提醒", ((TextView) msg.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("下一条(2/2)", next.getText().toString());
        next.performClick();
        assertEquals("下一条(1/2)", next.getText().toString());
        assertTrue(msg.isShowing());
        Wait.settle(500);
        // Paging through both messages must leave at least one "status":"0" entry on the server,
        // so paging alone does not change status.
        assertTrue(Wait.server("/modules/message/getMessageList.htm?currentPage=1&pageSize=20&uuid=" + uuid).contains("\"status\":\"0\""));
    }
}

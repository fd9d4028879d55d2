/*
 * Drives the download, My Downloads, collection and install-tracking screens of the app end to end
 * under Robolectric, and checks each result against what the test server reports or serves. Tests
 * open real activities, find rows by rendering them through their adapters, tap views, and poll
 * with Wait.until, because downloads and server calls finish off the main thread. The two view
 * helpers turn list rows into their visible texts, so assertions can match rows by game name. Only
 * the install-tracking test opens MainActivity, and the @After hook closes it.
 */
package com.rallabex.wmenggame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.PowerManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallabex.download.DownloadConfig;
import com.rallabex.download.DownloadEntry;
import com.rallabex.download.DownloadManager;
import com.rallabex.download.DownloadWatcher;
import com.rallabex.wmenggame.Activity.gameList.GameListActivity;
import com.rallabex.wmenggame.Activity.myDownload.MyDownloadActivity;

import com.alibaba.fastjson.JSON;
import com.rallabex.wmenggame.data.SameGameListBean;

import androidx.fragment.app.Fragment;

import com.rallabex.wmenggame.Activity.myDownload.collect.CollectedFragment;

import android.app.Activity;

import com.rallabex.wmenggame.Activity.launcher.LaunchActivity;
import com.rallabex.wmenggame.data.DownloadItemBean;
import com.rallabex.wmenggame.utils.SPCahceUtil;
import com.rallabex.wmenggame.utils.WanConstant;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadJobsTest {

    /** The main screen a test opened; closed after the test so that its home tab stops watching downloads. */
    private ActivityController<MainActivity> main;

    /**
     * JUnit makes a new instance for each test, so main is still null here unless openMain ran in
     * this test.
     */
    @After
    public void closeMain() {
        if (main != null) main.pause().stop().destroy();
    }

    /** The texts of every row of a RecyclerView, each row bound through its adapter. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static List<View> rows(RecyclerView list) {
        // Each position gets a freshly created and bound holder, rather than the RecyclerView's
        // laid-out children, so rows appear even if no layout pass has run. Each call reflects the
        // adapter's data at that moment.
        List<View> out = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.add(holder.itemView);
        }
        return out;
    }

    /**
     * Collects texts depth first, parent before children. Callers use List.contains, which matches
     * whole texts only, so a label that merely contains a word does not count.
     */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    @Test
    public void downloadFromGameRowFetchesFileAndShowsInMyDownloads() throws Exception {
        popupChoice("萌宠大作战").findViewById(R.id.tv_download).performClick();
        // Exactly one entry is expected: the tap must enqueue a single download and nothing else
        // is registered in this test.
        assertEquals(1, DownloadManager.getAllDownload().size());
        DownloadEntry entry = DownloadManager.getAllDownload().values().iterator().next();
        assertTrue(Wait.until(() -> entry.state == DownloadEntry.State.DONE));
        File apk = DownloadConfig.getInstance().getDownloadFile(entry.url);
        // The finished file must have the same length as the body the server returns for the part
        // of the URL from "/data/" on.
        assertEquals(Wait.server(entry.url.substring(entry.url.indexOf("/data/"))).length(), apk.length());

        // The screen is opened only after the download is done, so the entry must already be in
        // the finished list, recycler_two.
        MyDownloadActivity downloads = Robolectric.buildActivity(MyDownloadActivity.class).setup().get();
        RecyclerView done = downloads.findViewById(R.id.recycler_two);
        assertTrue(Wait.until(() -> done.getAdapter() != null && rows(done).stream().anyMatch(r -> texts(r).contains("萌宠大作战"))));
    }

    @Test
    public void myDownloadsPausesResumesInstallsAndDeletes() throws Exception {
        String game = serverGame(3);
        SameGameListBean bean = JSON.parseObject(game, SameGameListBean.class);
        String id = String.valueOf(bean.getGameId());
        // Pausing right after adding keeps the entry in the ongoing list, recycler_one, so the
        // row's download button can be tested as a resume.
        DownloadManager.add(DownloadEntry.obtain(id, bean.getDownloadUrl(), game, bean.getGameName()));
        DownloadManager.pause(DownloadManager.findById(id));

        MyDownloadActivity a = Robolectric.buildActivity(MyDownloadActivity.class).setup().get();
        RecyclerView going = a.findViewById(R.id.recycler_one);
        assertTrue(Wait.until(() -> going.getAdapter() != null && going.getAdapter().getItemCount() > 0));
        View row = rows(going).get(0);
        assertTrue(texts(row).contains(bean.getGameName()));
        // Tapping im_download on a paused row must resume it. The wait below then requires the
        // state to reach DONE.
        row.findViewById(R.id.im_download).performClick();
        assertTrue(Wait.until(() -> DownloadManager.findById(id).state == DownloadEntry.State.DONE));
        File apk = DownloadConfig.getInstance().getDownloadFile(bean.getDownloadUrl());
        assertEquals(Wait.server(bean.getDownloadUrl().substring(bean.getDownloadUrl().indexOf("/data/"))).length(), apk.length());

        RecyclerView done = a.findViewById(R.id.recycler_two);
        assertTrue(Wait.until(() -> done.getAdapter().getItemCount() > 0 && texts(rows(done).get(0)).contains(bean.getGameName())));
        // Once the download is done, the game must have left the ongoing list, not merely appeared
        // in the finished one.
        assertTrue(rows(going).stream().noneMatch(r -> texts(r).contains(bean.getGameName())));
        View finished = rows(done).get(0);
        finished.findViewById(R.id.tv_download).performClick();
        // The finished row's tv_download must start an install, which is an intent with the APK
        // MIME type.
        Intent install = shadowOf(a).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        finished.findViewById(R.id.tv_delete).performClick();
        // Deleting asks for confirmation first; tv_right on the latest dialog confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        // A confirmed delete must remove the file, the manager entry and the finished row.
        assertTrue(Wait.until(() -> !apk.exists() && DownloadManager.findById(id) == null && rows(done).stream().noneMatch(r -> texts(r).contains(bean.getGameName()))));
    }

    @Test
    public void dozeModePausesARunningDownload() throws Exception {
        String game = serverGame(4);
        SameGameListBean bean = JSON.parseObject(game, SameGameListBean.class);
        String id = String.valueOf(bean.getGameId());
        // A server that takes the connection and never answers keeps the download running.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            DownloadManager.add(DownloadEntry.obtain(id, "http://127.0.0.1:" + silent.getLocalPort() + "/game.apk", game, bean.getGameName()));
            assertTrue(Wait.until(() -> DownloadManager.findById(id).state == DownloadEntry.State.CONNECT));
            System.gc();
            // Switching the shadow PowerManager into device-idle mode must make the app pause the
            // running download.
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(PowerManager.class)).setIsDeviceIdleMode(true);
            assertTrue(Wait.until(() -> DownloadManager.findById(id).state == DownloadEntry.State.PAUSED));
        }
    }

    @Test
    public void collectedTabListsCollectedGamesAndUncollects() throws Exception {
        String uuid = Session.login(RuntimeEnvironment.getApplication(), Session.RICH);
        // Marks game 2 as collected straight on the server, so the tab has something to list when
        // it loads.
        Wait.server("/modules/collect/gameCollect/saveOrUpdate.htm?uuid=" + uuid + "&gameId=2");
        MyDownloadActivity a = Robolectric.buildActivity(MyDownloadActivity.class).setup().get();
        CollectedFragment page = null;
        // The last CollectedFragment found is kept. If none is attached, page stays null and the
        // next line throws.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof CollectedFragment) page = (CollectedFragment) f;
        RecyclerView list = page.getView().findViewById(R.id.recycler_two);
        assertTrue(Wait.until(() -> rows(list).stream().anyMatch(r -> texts(r).contains("星海远征") && texts(r).contains("已收藏"))));
        View row = rows(list).stream().filter(r -> texts(r).contains("星海远征")).findFirst().get();
        // Tapping tv_collect on a collected row must uncollect the game on the server.
        row.findViewById(R.id.tv_collect).performClick();
        assertTrue(Wait.until(() -> {
            try {
                // The server list is polled until the game is gone. A failed request counts as not
                // yet and keeps the wait going.
                return !Wait.server("/modules/web/game/getGameCollectList.htm?page=1&rows=10&uuid=" + uuid).contains("星海远征");
            } catch (Exception e) {
                return false;
            }
        }));
    }

    @Test
    public void collectedTabUncollectsTwoGamesTappedOneAfterTheOther() throws Exception {
        String uuid = Session.login(RuntimeEnvironment.getApplication(), Session.RICH);
        Wait.server("/modules/collect/gameCollect/saveOrUpdate.htm?uuid=" + uuid + "&gameId=2");
        Wait.server("/modules/collect/gameCollect/saveOrUpdate.htm?uuid=" + uuid + "&gameId=4");
        MyDownloadActivity a = Robolectric.buildActivity(MyDownloadActivity.class).setup().get();
        CollectedFragment page = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof CollectedFragment) page = (CollectedFragment) f;
        RecyclerView list = page.getView().findViewById(R.id.recycler_two);
        assertTrue(Wait.until(() -> rows(list).stream().filter(r -> texts(r).contains("已收藏")
                && (texts(r).contains("星海远征") || texts(r).contains("三国霸业"))).count() == 2));
        // Rows are fetched again before each tap, so the second tap acts on data that already
        // reflects the first.
        for (String name : new String[]{"星海远征", "三国霸业"}) {
            rows(list).stream().filter(r -> texts(r).contains(name)).findFirst().get().findViewById(R.id.tv_collect).performClick();
        }
        // Both rows must now show exactly "收藏". Because matching is on whole texts, "已收藏" would
        // not match, so this checks the label changed for both games.
        assertTrue(Wait.until(() -> rows(list).stream().filter(r -> texts(r).contains("收藏")
                && (texts(r).contains("星海远征") || texts(r).contains("三国霸业"))).count() == 2));
    }

    /** The stand-in's first platform entry of the game, as the JSON that a download entry carries. */
    private static String serverGame(int gameId) throws Exception {
        // Picks the first entry of data.chargeGameInfoList in the server's reply and returns it as
        // a JSON string, ready for SameGameListBean or DownloadEntry.obtain.
        return JSON.parseObject(Wait.server("/modules/web/game/getGameByName.htm?gameId=" + gameId))
                .getJSONObject("data").getJSONArray("chargeGameInfoList").getString(0);
    }

    /** Opens the download popup of the named game's row in the full game list; returns the popup's first choice. */
    private static View popupChoice(String name) {
        // Opens the full game list: a title extra and an empty GameType.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), GameListActivity.class).putExtra("Title", "全部游戏").putExtra("GameType", "");
        GameListActivity a = Robolectric.buildActivity(GameListActivity.class, in).setup().get();
        ListView list = a.findViewById(R.id.listview);
        assertTrue(Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0));
        // Each row is inflated fresh, with a null convertView. Every row whose tv_name equals the
        // name gets its download tapped; the loop does not stop at the first match.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (name.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) row.findViewById(R.id.tv_download).performClick();
        }
        // The popup can appear after an async step, so this waits until the latest PopupWindow is
        // showing.
        assertTrue(Wait.until(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing();
        }));
        RecyclerView choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recycler_download);
        assertTrue(Wait.until(() -> choices.getAdapter() != null && choices.getAdapter().getItemCount() > 0));
        return rows(choices).get(0);
    }

    @Test
    public void failedDownloadShowsRetryWhichFetchesFromCurrentUrl() throws Exception {
        String game = serverGame(5);
        SameGameListBean bean = JSON.parseObject(game, SameGameListBean.class);
        String id = String.valueOf(bean.getGameId());
        // The regex swaps the trailing number before ".apk" for 999, e.g. ".../5.apk" becomes
        // ".../999.apk". The test expects this URL to fail, leaving the entry in ERROR.
        DownloadManager.add(DownloadEntry.obtain(id, bean.getDownloadUrl().replaceAll("\\d+\\.apk$", "999.apk"), game, bean.getGameName()));
        assertTrue(Wait.until(() -> DownloadManager.findById(id).state == DownloadEntry.State.ERROR));
        // A failed entry must not count as downloading.
        assertEquals(0, DownloadManager.getAllDownloadingSize());
        View choice = popupChoice(bean.getGameName());
        // The popup choice for a failed entry must offer "重试" in place of the normal download
        // label.
        assertTrue(texts(choice).contains("重试"));
        choice.findViewById(R.id.tv_download).performClick();
        assertTrue(Wait.until(() -> DownloadManager.findById(id).state == DownloadEntry.State.DONE));
        DownloadEntry entry = DownloadManager.findById(id);
        // After the retry, the entry holds the game's current URL rather than the failing one it
        // was added with.
        assertEquals(bean.getDownloadUrl(), entry.url);
        assertEquals(entry.contentLength, DownloadConfig.getInstance().getDownloadFile(entry.url).length());
    }

    @Test
    public void downloadPausedByLostNetworkResumesFromTheBytesItHad() throws Exception {
        String url = System.getProperty("wan.server.root") + "/data/game/8.apk";
        File apk = DownloadConfig.getInstance().getDownloadFile(url);
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Start-up work done first, so that the network goes as soon as the first bytes are on disk (the stand-in's 64 MB come in about a second).
        Wait.settle(300);
        DownloadManager.add(DownloadEntry.obtain("8", url, "{}", "龙城霸业"));
        // Idles the main looper until the file has any bytes or 10 seconds pass, so the network
        // loss lands mid-download.
        for (long end = System.currentTimeMillis() + 10_000; apk.length() == 0 && System.currentTimeMillis() < end; ) shadowOf(Looper.getMainLooper()).idle();
        // Calls onLost on every registered network callback, as if the active network dropped.
        for (ConnectivityManager.NetworkCallback c : shadowOf(cm).getNetworkCallbacks()) c.onLost(cm.getActiveNetwork());
        // Runs any work the callbacks posted to the main thread before the state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DownloadEntry.State.PAUSED, DownloadManager.findById("8").state);
        Wait.settle(100);
        long had = apk.length();
        byte[] served = Wait.server("/data/game/8.apk").getBytes(StandardCharsets.UTF_8);
        // The file must be partial, with more than zero bytes and fewer than the server serves, or
        // resuming would prove nothing.
        assertTrue(had > 0 && had < served.length);

        List<Long> resumedFrom = new ArrayList<>();
        DownloadManager.addObserver(new DownloadWatcher() {
            @Override
            protected void onChanged(DownloadEntry e) {
                // Records the length the entry had whenever it reports ING. The first value after
                // resume shows where downloading restarted.
                if (e.state == DownloadEntry.State.ING) resumedFrom.add(e.currentLength);
            }
        });
        DownloadManager.resume(DownloadManager.findById("8"));
        assertTrue(Wait.until(() -> DownloadManager.findById("8").state == DownloadEntry.State.DONE));
        // Resuming must continue from the bytes already on disk, not from zero. The byte-for-byte
        // check after it shows the joined file is whole.
        assertEquals(had, (long) resumedFrom.get(0));
        assertArrayEquals(served, java.nio.file.Files.readAllBytes(apk.toPath()));
    }

    /**
     * LaunchActivity either starts the next screen at once or first shows an agreement dialog;
     * tapping tv_agree accepts it. Either way, its next started intent is used to build
     * MainActivity.
     */
    private MainActivity openMain() {
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertTrue(Wait.until(() -> shadowOf(launch).peekNextStartedActivity() != null
                || ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        if (shadowOf(launch).peekNextStartedActivity() == null) ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        // Stored in the field so the @After hook can destroy it.
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(launch).getNextStartedActivity()).setup();
        return main.get();
    }

    @Test
    public void installTrackerMarksDownloadedGameInstalledThenRemoved() throws Exception {
        MainActivity main = openMain();
        java.util.Properties config = new java.util.Properties();
        // The APK path comes from Robolectric's test config, so the app can read a real package
        // name from a real archive.
        config.load(getClass().getResourceAsStream("/com/android/tools/test_config.properties"));
        File apk = new File(main.getCacheDir(), "game.apk");
        java.nio.file.Files.copy(new File(config.getProperty("android_resource_apk")).toPath(), apk.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // Clearing the stored list first makes the game added below the only entry, which get(0)
        // relies on.
        SPCahceUtil.removeAllDownloadedGame(main);
        DownloadItemBean game = new DownloadItemBean();
        game.setGame_id(1);
        game.setmApkPath(apk.getPath());
        game.setDownloadTag(WanConstant.DownloadTag_NotInstall);
        SPCahceUtil.addDownloadedGame(main, game);
        // The package name is read from the archive itself, so the broadcasts below name the same
        // package the tracker compares with the saved APK.
        String pkg = main.getPackageManager().getPackageArchiveInfo(apk.getPath(), 0).packageName;

        // A package-added broadcast for that package must mark the saved game Installed. The short
        // settle gives the receiver time to write its change.
        main.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, android.net.Uri.parse("package:" + pkg)));
        Wait.settle(100);
        assertEquals(WanConstant.DownloadTag_Installed, SPCahceUtil.getDownloadedGameList(main).get(0).getDownloadTag());
        // The removed broadcast must set the same entry back to NotInstall.
        main.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, android.net.Uri.parse("package:" + pkg)));
        Wait.settle(100);
        assertEquals(WanConstant.DownloadTag_NotInstall, SPCahceUtil.getDownloadedGameList(main).get(0).getDownloadTag());
    }
}

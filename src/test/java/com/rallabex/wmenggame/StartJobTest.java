/*
 * Drives the app's start-up and main-screen flows in Robolectric, each test starting from the
 * preference state that loggedOutFirstRun writes: uuid set to an empty string, consent not given
 * and both special-level values equal. Each screen a test builds goes through track, so
 * closeScreens can tear them all down after the test. Tests read the results from intents, dialogs
 * and preferences. Asynchronous outcomes, such as the splash delay or server data reaching
 * HomeFragment, are polled through Wait.until and Wait.settle. The static helpers fragment,
 * tabName and shows are package-visible and find a fragment, a tab label or a visible text.
 */
package com.rallabex.wmenggame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.rallabex.wmenggame.Activity.launcher.LaunchActivity;
import com.rallabex.wmenggame.data_cache.AppPreference;
import com.rallabex.wmenggame.fragment.community.CommunityFragment;
import com.rallabex.wmenggame.fragment.game.GameFragment;
import com.rallabex.wmenggame.fragment.home.HomeFragment;
import com.rallabex.wmenggame.fragment.mine.MineFragment;
import com.rallabex.wmenggame.utils.WanCommonSharedPUtil;
import com.rallabex.wmenggame.utils.WanConstant;
import com.rallabex.wmenggame.utils.WanSharedPrefUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    private Context app;

    @Before
    public void loggedOutFirstRun() {
        app = RuntimeEnvironment.getApplication();
        WanSharedPrefUtil.getInstance(app);
        new WanSharedPrefUtil(app).setValue(WanSharedPrefUtil.KEY_UUID, "");
        WanCommonSharedPUtil.getInstance(app).setValue(WanConstant.SPKEY_Agree_Privacy, false);
        // Old and New start equal, and bottomTabsSwitchAndBackAsksBeforeExit expects the alias to
        // stay at its default in that case; exitAfterAVipLevelChangeSwitchesTheLauncherAlias sets
        // New to "2" so that the two values differ.
        WanCommonSharedPUtil.getInstance(app).setValue(WanConstant.SPKEY_Current_Special_Level_Old, "0");
        WanCommonSharedPUtil.getInstance(app).setValue(WanConstant.SPKEY_Current_Special_Level_New, "0");
    }

    /**
     * Holds every controller a test opened, in the order track received them, so closeScreens can
     * shut them down.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        // Walks backwards, so a screen opened later is paused, stopped and destroyed before the
        // screen opened before it.
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
    }

    /**
     * Returns the same controller it was given, so a test can wrap buildActivity(...).setup()
     * inline and keep using the result.
     */
    private <C extends ActivityController<?>> C track(C controller) {
        opened.add(controller);
        return controller;
    }

    @Test
    public void firstLaunchAsksForConsentThenMainShowsGamesFromTheServer() {
        ActivityController<LaunchActivity> launch = track(Robolectric.buildActivity(LaunchActivity.class).setup());
        // The consent dialog is polled for rather than read at once, because the test does not
        // take it as given that setup() has already shown it.
        assertTrue(Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        // getNextStartedActivity pops the intent from the shadow's queue, so this intent is the
        // one the agree button produced.
        Intent next = shadowOf(launch.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launch.get().isFinishing());
        assertTrue(WanCommonSharedPUtil.getInstance(app).getValue(WanConstant.SPKEY_Agree_Privacy, false));

        // MainActivity is built from the exact intent the splash started, so any extras it carries
        // reach the new screen.
        MainActivity main = track(Robolectric.buildActivity(MainActivity.class, next).setup()).get();
        // The HomeFragment view is captured once, and shows then walks it on each poll until both
        // game names from the server are visible.
        View home = fragment(main, HomeFragment.class).getView();
        assertTrue(Wait.until(() -> shows(home, "剑影江湖") && shows(home, "三国霸业")));
        // The tab-name preference turning non-empty is taken as the sign that the tab data has
        // been saved; the short settle then lets the labels update before they are read.
        assertTrue(Wait.until(() -> !AppPreference.getInstance(app).getSharedPreferences(WanConstant.SPKEY_Tab_Name, "").isEmpty()));
        Wait.settle(100);
        assertEquals("社区", tabName(main, R.id.tab3));
        assertEquals("我的", tabName(main, R.id.tab4));
    }

    @Test
    public void laterLaunchGoesStraightToMain() {
        // Consent is already true here, so the splash must finish and start MainActivity without
        // showing any dialog.
        WanCommonSharedPUtil.getInstance(app).setValue(WanConstant.SPKEY_Agree_Privacy, true);
        ActivityController<LaunchActivity> launch = track(Robolectric.buildActivity(LaunchActivity.class).setup());
        assertTrue(Wait.until(() -> launch.get().isFinishing()));
        assertEquals(MainActivity.class.getName(), shadowOf(launch.get()).getNextStartedActivity().getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void splashRecreatedWhileWaitingOpensMainOnce() {
        WanCommonSharedPUtil.getInstance(app).setValue(WanConstant.SPKEY_Agree_Privacy, true);
        ActivityController<LaunchActivity> launch = track(Robolectric.buildActivity(LaunchActivity.class).setup());
        // The splash is recreated before its wait ends, so both the old and the new instance could
        // try to open MainActivity.
        launch.recreate();
        assertTrue(Wait.until(() -> launch.get().isFinishing()));
        // After the splash finishes, the extra 300 ms gives any second, delayed start the time to
        // show up in the queue.
        Wait.settle(300);
        int mains = 0;
        // Each call removes one queued intent, so the loop counts every start until the queue
        // returns null; a second MainActivity start would make mains 2.
        for (Intent next; (next = shadowOf(launch.get()).getNextStartedActivity()) != null; ) {
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            mains++;
        }
        assertEquals(1, mains);
    }

    @Test
    public void declinedConsentClosesTheAppAndAsksAgainNextTime() {
        ActivityController<LaunchActivity> launch = track(Robolectric.buildActivity(LaunchActivity.class).setup());
        assertTrue(Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        // Cancel must finish the splash without starting anything and must leave consent false, so
        // the dialog appears again on the next launch.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(launch.get().isFinishing());
        assertNull(shadowOf(launch.get()).getNextStartedActivity());
        assertFalse(WanCommonSharedPUtil.getInstance(app).getValue(WanConstant.SPKEY_Agree_Privacy, false));
    }

    @Test
    public void bottomTabsSwitchAndBackAsksBeforeExit() {
        MainActivity main = track(Robolectric.buildActivity(MainActivity.class).setup()).get();
        // tabs and shown are parallel arrays: after tapping tabs[i], only the fragment of class
        // shown[i] may be visible, and every other fragment must be hidden.
        int[] tabs = {R.id.tab2, R.id.tab3, R.id.tab4, R.id.tab1};
        Class<?>[] shown = {GameFragment.class, CommunityFragment.class, MineFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            Wait.settle(100);
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // The message puts the fragment's name first, so a failure shows which fragment
                // had the wrong visibility.
                assertEquals(f.getClass().getSimpleName() + " after tab " + (i + 2), f.getClass() == shown[i], !f.isHidden());
            }
        }

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // tv_left dismisses the exit prompt and keeps the activity running; the second back press
        // below confirms with tv_right.
        exit.findViewById(R.id.tv_left).performClick();
        assertFalse(main.isFinishing());

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        assertTrue(main.isFinishing());
        // With Old equal to New, exiting leaves app2 untouched, so it still reports DEFAULT, the
        // value returned when the setting was never changed.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, aliasState(main, "app2"));
    }

    @Test
    public void exitAfterAVipLevelChangeSwitchesTheLauncherAlias() {
        WanCommonSharedPUtil.getInstance(app).setValue(WanConstant.SPKEY_Current_Special_Level_New, "2");
        MainActivity main = track(Robolectric.buildActivity(MainActivity.class).setup()).get();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        assertTrue(main.isFinishing());
        // With New "2" against Old "0", exiting enables app2, disables defaultAlias and copies "2"
        // into Old, so the next exit finds the values equal.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, aliasState(main, "app2"));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, aliasState(main, "defaultAlias"));
        assertEquals("2", WanCommonSharedPUtil.getInstance(app).getValue(WanConstant.SPKEY_Current_Special_Level_Old, "0"));
    }

    @Test
    public void recreatedMainKeepsOneFragmentPerTab() {
        ActivityController<MainActivity> main = track(Robolectric.buildActivity(MainActivity.class).setup());
        // Recreation restores fragments from saved state; the loop then requires exactly one of
        // each tab type, so a second set added by onCreate would fail with a count of 2.
        main.recreate();
        Wait.settle(100);
        for (Class<? extends Fragment> type : java.util.Arrays.asList(HomeFragment.class, GameFragment.class, CommunityFragment.class, MineFragment.class)) {
            int n = 0;
            for (Fragment f : main.get().getSupportFragmentManager().getFragments()) if (type.isInstance(f)) n++;
            assertEquals(type.getSimpleName(), 1, n);
        }
    }

    private static int aliasState(Context context, String alias) {
        // The component is looked up in package "com.rallabex.wanmenggame" with a class name under
        // com.rallabex.wmenggame; getComponentEnabledSetting returns DEFAULT until something sets
        // it.
        return context.getPackageManager().getComponentEnabledSetting(
                new ComponentName("com.rallabex.wanmenggame", "com.rallabex.wmenggame." + alias));
    }

    /**
     * Returns the first fragment of the given type held by the activity's support fragment
     * manager, and throws AssertionError instead of returning null, so a missing fragment fails
     * the test at this point.
     */
    static <T extends Fragment> T fragment(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The label a bottom tab shows. */
    static String tabName(MainActivity main, int tab) {
        // The label is read from the tv_tab view nested inside the tab's container.
        return ((TextView) main.findViewById(tab).findViewById(R.id.tv_tab)).getText().toString();
    }

    /** Whether a shown TextView under root has exactly this text. */
    static boolean shows(View root, String text) {
        // isShown is false if this view or any ancestor is not visible, so text in hidden tabs
        // never counts; the search is depth-first, the match is exact rather than a substring, and
        // contentEquals also accepts styled text.
        if (root == null || !root.isShown()) return false;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}

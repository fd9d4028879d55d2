/*
 * Runs the app once in Robolectric with native graphics. It launches LaunchActivity, accepts the
 * privacy dialog, and starts MainActivity with the intent the launcher sent. It then saves a PNG
 * of the main window and a text file of every visible string under target/app-run in the working
 * directory.
 */
package com.rallabex.wmenggame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallabex.wmenggame.Activity.launcher.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

/**
 * The start command (README): runs the app from its launcher as a first-time user would, with the
 * backend stand-in, and writes what the main screen shows to target/app-run/ (main.png, main.txt).
 * Not part of the test suite: mvn test -Dtest=AppRun
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

    @Test
    public void run() throws Exception {
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // The privacy dialog must appear with no input. Agreeing in it is what makes the launcher
        // record the next activity.
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.tv_agree).performClick();
        Intent next = shadowOf(launch).getNextStartedActivity();
        // Robolectric only records started activities, so the launcher's intent is passed on to a
        // newly built MainActivity, extras included.
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Wait.settle(4000);
        File out = new File(System.getProperty("user.dir"), "target/app-run");
        out.mkdirs();
        View root = main.getWindow().getDecorView();
        // Draws the decor view into a bitmap of its laid-out size. The quality of 100 is ignored
        // for PNG, which is lossless.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(out, "main.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        try (PrintWriter txt = new PrintWriter(new File(out, "main.txt"), "UTF-8")) {
            dump(root, txt);
        }
        System.out.println("[app-run] " + main.getClass().getSimpleName() + " written to " + out);
    }

    private static void dump(View v, PrintWriter txt) {
        // Skips views that are not shown, which also prunes all their children. Prints non-empty
        // TextView text, including buttons and edit fields, one per line in depth-first order.
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            txt.println(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), txt);
        }
    }
}

package com.rallabex.wmenggame;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/** Test helpers: let the app's background calls and main-thread callbacks run; ask the stand-in server. */
public final class Wait {
    private Wait() {
    }

    /** Idles the main looper (its clock moving with real time) until cond holds, for at most 10 seconds; returns whether it held. */
    public static boolean until(BooleanSupplier cond) {
        return until(cond, 10_000);
    }

    public static boolean until(BooleanSupplier cond, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (cond.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Lets background work run for ms milliseconds, idling the main looper. */
    public static void settle(long ms) {
        until(() -> false, ms);
    }

    /** GET of a path on the stand-in server, as text. */
    public static String server(String path) throws Exception {
        try (InputStream in = new URL(System.getProperty("wan.server.root") + path).openStream()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            in.transferTo(buf);
            return buf.toString(StandardCharsets.UTF_8);
        }
    }
}

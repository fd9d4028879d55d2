/*
 * Runs HTTP downloads with OkHttp on a pool of three threads and keeps entries, tasks and watchers
 * in static maps. Public calls create or stop DownloadTask objects. Each task writes to the file
 * DownloadConfig names for its URL and posts progress through mainHandler to onTaskChanged, which
 * drops reports from any task no longer registered for its id. Entries are saved as JSON when a
 * state changes, and init reloads them with active ones marked PAUSED. DownloadConfig.init and
 * then init must run before any other call.
 */
package com.rallabex.download;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.rallabex.download.utilities.DLog;
import com.rallabex.download.watch.DozeModeReceiver;
import com.rallabex.download.watch.NetworkWatchDog;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载管理：条目、任务和监听都在主线程维护，下载在线程池中进行
 */
public class DownloadManager {
    /**
     * Pool size; a fourth started entry stays in WAIT until a thread is free.
     */
    private static final int MAX_DOWNLOAD_TASKS = 3;
    /**
     * Minimum milliseconds between ING progress posts, which is also the window the speed is
     * measured over.
     */
    private static final long PROGRESS_INTERVAL = 500;
    private static final String PREFS_NAME = "download_entries";
    private static final String KEY_ENTRIES = "entries";

    private static Context context;
    private static OkHttpClient client;
    private static ExecutorService executor;
    /**
     * Task reports are posted here so entries and tasks are changed on the main thread, not on
     * pool threads.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Insertion order is the order getAllDownload returns and the order saved; add removes and
     * re-puts to move an entry to the end.
     */
    private static final LinkedHashMap<String, DownloadEntry> entries = new LinkedHashMap<>();
    /**
     * At most one live task per id; a task whose id now maps to another task is stale.
     */
    private static final Map<String, DownloadTask> tasks = new HashMap<>();
    private static final List<DownloadWatcher> watchers = new ArrayList<>();
    private static final DozeModeSubscriber dozeModeSubscriber = new DozeModeSubscriber();
    private static NetworkWatchDog networkWatchDog;
    private static DozeModeReceiver dozeModeReceiver;

    /**
     * A repeated call first unregisters the old network watcher and doze receiver so callbacks are
     * not doubled. The executor is created once and reused, running tasks are stopped, and memory
     * is refilled from the saved entries.
     */
    public static void init(Context ctx) {
        if (networkWatchDog != null) {
            networkWatchDog.unregisterWatch();
            try {
                // Unregistering a receiver that is not registered throws IllegalArgumentException,
                // which is only logged.
                context.unregisterReceiver(dozeModeReceiver);
            } catch (IllegalArgumentException e) {
                DLog.d("unregisterReceiver " + e);
            }
        }
        context = ctx.getApplicationContext();
        client = new OkHttpClient();
        if (executor == null) {
            executor = Executors.newFixedThreadPool(MAX_DOWNLOAD_TASKS);
        }
        for (DownloadTask task : tasks.values()) {
            task.stop();
        }
        tasks.clear();
        entries.clear();
        loadEntries();
        // Losing the network pauses every active entry; pauseAll is posted to the main thread
        // because it changes shared state.
        networkWatchDog = new NetworkWatchDog(context, new NetworkWatchDog.OnChangeListener() {
            @Override
            public void onLost() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        pauseAll();
                    }
                });
            }
        });
        EventBus.getDefault().register(dozeModeSubscriber);
        dozeModeReceiver = new DozeModeReceiver();
        context.registerReceiver(dozeModeReceiver, new IntentFilter(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED));
    }

    /**
     * Checked with equals, so adding the same watcher twice still yields one callback per change.
     */
    public static void addObserver(DownloadWatcher watcher) {
        if (!watchers.contains(watcher)) {
            watchers.add(watcher);
        }
    }

    public static void removeObserver(DownloadWatcher watcher) {
        watchers.remove(watcher);
    }

    public static DownloadEntry findById(String id) {
        return entries.get(id);
    }

    /**
     * 从头开始下载
     */
    public static void add(DownloadEntry entry) {
        // Any running task is stopped and the file deleted before the reset, so the download
        // always starts from byte zero.
        stopTask(entry.id);
        File file = DownloadConfig.getInstance().getDownloadFile(entry.url);
        if (file.exists()) {
            file.delete();
        }
        entry.reset();
        entries.remove(entry.id);
        entries.put(entry.id, entry);
        startTask(entry);
    }

    public static void pause(DownloadEntry entry) {
        if (entry == null) {
            return;
        }
        // The partial file stays on disk, so a later resume continues from its length.
        stopTask(entry.id);
        entry.state = DownloadEntry.State.PAUSED;
        entry.speed = 0;
        saveEntries();
        notifyWatchers(entry);
    }

    /**
     * 从已下载的长度继续下载
     */
    public static void resume(DownloadEntry entry) {
        if (entry == null) {
            return;
        }
        // Unlike add, the file and progress fields are kept; the new task sends a Range request
        // from the file's current length.
        stopTask(entry.id);
        entries.put(entry.id, entry);
        startTask(entry);
    }

    public static void cancel(DownloadEntry entry) {
        if (entry == null) {
            return;
        }
        // The entry leaves the map and the saved list, but its partial file is kept; watchers
        // still get the CANCELLED entry once.
        stopTask(entry.id);
        entries.remove(entry.id);
        entry.state = DownloadEntry.State.CANCELLED;
        entry.speed = 0;
        saveEntries();
        notifyWatchers(entry);
    }

    public static LinkedHashMap<String, DownloadEntry> getAllDownload() {
        // A copy of the map, so callers can iterate while downloads change it; the entry objects
        // themselves are shared.
        return new LinkedHashMap<>(entries);
    }

    public static int getAllDownloadingSize() {
        int size = 0;
        for (DownloadEntry entry : entries.values()) {
            if (isDownloading(entry)) {
                size++;
            }
        }
        return size;
    }

    public static void stopDownloadService(boolean isAppOnForeground) {
        DLog.d("stopDownloadService isAppOnForeground=" + isAppOnForeground);
        // The flag is only logged; the service is stopped either way.
        context.stopService(new Intent(context, DownloadService.class));
    }

    private static boolean isDownloading(DownloadEntry entry) {
        return entry.state == DownloadEntry.State.WAIT
                || entry.state == DownloadEntry.State.CONNECT
                || entry.state == DownloadEntry.State.ING;
    }

    private static void pauseAll() {
        // Iterates over a copy because pause notifies watchers, and they may call back into the
        // manager and change entries.
        for (DownloadEntry entry : new ArrayList<>(entries.values())) {
            if (isDownloading(entry)) {
                pause(entry);
            }
        }
    }

    /**
     * The task is put into tasks before it is queued, so its first report already finds itself
     * registered. DownloadService is started on every task start.
     */
    private static void startTask(DownloadEntry entry) {
        entry.state = DownloadEntry.State.WAIT;
        entry.speed = 0;
        DownloadTask task = new DownloadTask(entry);
        tasks.put(entry.id, task);
        context.startService(new Intent(context, DownloadService.class));
        executor.execute(task);
        saveEntries();
        notifyWatchers(entry);
    }

    private static void stopTask(String id) {
        DownloadTask task = tasks.remove(id);
        if (task != null) {
            // stop only sets a flag and cancels the call; anything the task posts later is dropped
            // because it is gone from tasks.
            task.stop();
        }
    }

    private static void onTaskChanged(DownloadTask task, DownloadEntry.State state, long currentLength, long contentLength, long speed) {
        DownloadEntry entry = task.entry;
        // Stale reports are dropped: after pause, cancel or a restart the id no longer maps to
        // this task.
        if (tasks.get(entry.id) != task) {
            return;
        }
        boolean stateChanged = entry.state != state;
        entry.state = state;
        entry.currentLength = currentLength;
        entry.contentLength = contentLength;
        entry.speed = speed;
        // DONE and ERROR end the task's registration, so a later resume or add creates a fresh
        // one.
        if (state == DownloadEntry.State.DONE || state == DownloadEntry.State.ERROR) {
            tasks.remove(entry.id);
        }
        // Saving only on state changes means ING progress every 500 ms reaches watchers without a
        // disk write each time; the saved currentLength lags until the next change.
        if (stateChanged) {
            DLog.d("id=" + entry.id + " state=" + state);
            saveEntries();
        }
        notifyWatchers(entry);
    }

    private static void notifyWatchers(DownloadEntry entry) {
        for (DownloadWatcher watcher : new ArrayList<>(watchers)) {
            watcher.onChanged(entry);
        }
    }

    /**
     * No task survives a restart, so active states become PAUSED and speed is zeroed.
     * currentLength is kept for display, while a resume measures the real file length.
     */
    private static void loadEntries() {
        String json = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_ENTRIES, "");
        if (TextUtils.isEmpty(json)) {
            return;
        }
        List<DownloadEntry> list = JSON.parseArray(json, DownloadEntry.class);
        for (DownloadEntry entry : list) {
            if (isDownloading(entry)) {
                entry.state = DownloadEntry.State.PAUSED;
            }
            entry.speed = 0;
            entries.put(entry.id, entry);
        }
    }

    private static void saveEntries() {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        // The whole stored list is replaced each time, in map order.
        editor.putString(KEY_ENTRIES, JSON.toJSONString(new ArrayList<>(entries.values())));
        editor.apply();
    }

    private static class DozeModeSubscriber {
        /**
         * Delivered on the main thread for the "onEnterDozeMode" tag; the String parameter is not
         * read.
         */
        @Subscriber(mode = ThreadMode.MAIN, tag = "onEnterDozeMode")
        private void onEnterDozeMode(String empty) {
            pauseAll();
        }
    }

    /**
     * One attempt at one entry. stop runs on the main thread while run executes on a pool thread,
     * hence the volatile fields. run checks stopped before starting, after creating the call and
     * on every buffer.
     */
    private static class DownloadTask implements Runnable {
        private final DownloadEntry entry;
        private final String url;
        private volatile boolean stopped;
        private volatile Call call;

        DownloadTask(DownloadEntry entry) {
            this.entry = entry;
            this.url = entry.url;
        }

        void stop() {
            stopped = true;
            // Cancelling makes a blocked execute or read throw IOException, which run ignores once
            // stopped is set.
            if (call != null) {
                call.cancel();
            }
        }

        /**
         * The values are captured as final parameters, so the main-thread callback sees this
         * moment's numbers.
         */
        private void post(final DownloadEntry.State state, final long currentLength, final long contentLength, final long speed) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onTaskChanged(DownloadTask.this, state, currentLength, contentLength, speed);
                }
            });
        }

        @Override
        public void run() {
            if (stopped) {
                return;
            }
            File file = DownloadConfig.getInstance().getDownloadFile(url);
            // The resume point is the file's length; 3145728 bytes on disk sends "Range:
            // bytes=3145728-".
            long start = file.exists() ? file.length() : 0;
            post(DownloadEntry.State.CONNECT, start, entry.contentLength, 0);
            Request.Builder builder;
            try {
                builder = new Request.Builder().url(url);
            } catch (RuntimeException e) {
                DLog.d("id=" + entry.id + " " + e);
                post(DownloadEntry.State.ERROR, start, entry.contentLength, 0);
                return;
            }
            if (start > 0) {
                builder.header("Range", "bytes=" + start + "-");
            }
            call = client.newCall(builder.build());
            // stop may have run before call was assigned and so cancelled nothing; this check
            // keeps such a task from executing.
            if (stopped) {
                return;
            }
            try (Response response = call.execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    DLog.d("id=" + entry.id + " http " + response.code());
                    post(DownloadEntry.State.ERROR, start, entry.contentLength, 0);
                    return;
                }
                // Only a 206 continues the file. A 200 to a range request carries the whole file,
                // so writing starts over and truncates.
                boolean append = start > 0 && response.code() == 206;
                long current = append ? start : 0;
                // A body length of -1 (unknown) leaves the total at 0; otherwise 3145728 kept plus
                // a 1048576 body gives 4194304.
                long contentLength = body.contentLength() < 0 ? 0 : current + body.contentLength();
                File dir = file.getParentFile();
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                }
                byte[] buffer = new byte[8192];
                long lastTime = SystemClock.elapsedRealtime();
                long lastLength = current;
                try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file, append)) {
                    post(DownloadEntry.State.ING, current, contentLength, 0);
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        if (stopped) {
                            return;
                        }
                        out.write(buffer, 0, len);
                        current += len;
                        long now = SystemClock.elapsedRealtime();
                        if (now - lastTime >= PROGRESS_INTERVAL) {
                            // Bytes per second over the last window: 262144 bytes in 512 ms gives
                            // 512000.
                            long speed = (current - lastLength) * 1000 / (now - lastTime);
                            post(DownloadEntry.State.ING, current, contentLength, speed);
                            lastTime = now;
                            lastLength = current;
                        }
                    }
                }
                if (stopped) {
                    return;
                }
                // With an unknown total, the bytes received become the final size.
                post(DownloadEntry.State.DONE, current, contentLength == 0 ? current : contentLength, 0);
            } catch (IOException e) {
                if (!stopped) {
                    DLog.d("id=" + entry.id + " " + e);
                    // Reports the file's real length, which is what a resume would continue from.
                    post(DownloadEntry.State.ERROR, file.length(), entry.contentLength, 0);
                }
            }
        }
    }
}

/*
 * Captures logcat output on a background thread, keeping only entries whose first line contains a
 * fixed tag, and stores each kept entry in a bounded in-memory list and appends it to a
 * timestamped file in the app cache. One instance is shared through getInstance. startCapturing
 * launches a thread that runs logcat and groups lines into entries; stopCapturing clears the flag
 * and interrupts that thread. capturedLogs is shared by the capture thread and callers, so each
 * access locks on it, and getAllLogsText, exportAllLogs, getLogFile and clearLogs read or reset
 * what capture produced.
 */
package com.rallabex.wmenggame.developer.logCatch;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LogCatcher {
    private static final String TAG = "LogCatcher";

    // 目标日志标签
    private static final String TARGET_TAG = "baidu_action";

    // 单例实例
    private static LogCatcher instance;

    /**
     * Application context, so the singleton holds no reference to an activity.
     */
    private Context context;
    /**
     * volatile so the capture thread sees the stop flag set from the UI thread.
     */
    private volatile boolean isCapturing = false;
    private Thread captureThread;
    private File logFile;
    /**
     * Holds at most MAX_LOG_ENTRIES entries, oldest first; guarded by its own monitor.
     */
    private List<String> capturedLogs = new ArrayList<>();

    // 日志缓存大小限制
    private static final int MAX_LOG_ENTRIES = 2000;

    private LogCatcher(Context context) {
        this.context = context.getApplicationContext();
        // 初始化日志文件
        initLogFile();
    }

    /**
     * Only the first caller's context is used; later context arguments are ignored once the
     * instance exists.
     */
    public static synchronized LogCatcher getInstance(Context context) {
        if (instance == null) {
            instance = new LogCatcher(context);
        }
        return instance;
    }

    /**
     * 初始化日志文件
     */
    private void initLogFile() {
        File dir = context.getCacheDir();
        File logsDir = new File(dir, "logs");
        if (!logsDir.exists()) {
            logsDir.mkdirs();
        }

        // The name is fixed at construction, so every capture session of this instance appends to
        // the same file.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        logFile = new File(logsDir, "baidu_action_log_" + timeStamp + ".txt");
    }

    /**
     * 开始捕获日志
     */
    public void startCapturing() {
        // A second start while running is ignored and leaves the list intact.
        if (isCapturing) {
            return;
        }

        isCapturing = true;
        // A new session drops earlier entries from memory, though the file keeps them.
        synchronized (capturedLogs) {
            capturedLogs.clear();
        }

        captureThread = new Thread(new Runnable() {
            @Override
            public void run() {
                captureLogs();
            }
        });

        captureThread.start();
        Log.d(TAG, "日志捕获已开始");
    }

    /**
     * 停止捕获日志
     */
    public void stopCapturing() {
        isCapturing = false;
        if (captureThread != null) {
            captureThread.interrupt();
            captureThread = null;
        }
        Log.d(TAG, "日志捕获已停止");
    }

    /**
     * 核心方法：循环捕获日志，只保留包含target_tag的新日志
     */
    private void captureLogs() {
        Process process = null;
        BufferedReader reader = null;

        try {
            // 使用logcat命令获取实时日志
            process = Runtime.getRuntime().exec("logcat -v time");

            // 创建输入流读取日志
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

            String line;
            StringBuilder currentLogEntry = new StringBuilder();
            // An entry starts at a line beginning with an optional four-digit year and an MM-dd
            // HH:mm:ss.mmm timestamp, the 'logcat -v time' format; e.g. '01-05 12:30:45.123
            // D/x(42): msg' starts one, and following lines without a timestamp belong to it. This
            // flag says whether the entry being built is kept.
            boolean isCapturingEntry = false;

            // 循环读取日志
            while (isCapturing && !Thread.currentThread().isInterrupted()
                    && (line = reader.readLine()) != null) {
                // 检查是否是新的日志行（以时间戳开头）
                if (line.matches("^(\\d{4}-)?\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}\\.\\d{3}.*")) {
                    // 如果当前有正在捕获的条目，且包含目标标签，保存它
                    if (isCapturingEntry && currentLogEntry.length() > 0) {
                        // A new timestamped line closes the previous kept entry, so an entry is
                        // saved only when the next one begins or the loop ends.
                        saveLogEntry(currentLogEntry.toString());
                        currentLogEntry.setLength(0);
                    }

                    // 检查新行是否包含目标标签
                    if (line.contains(TARGET_TAG)) {
                        isCapturingEntry = true;
                        Log.e("LogCatcher", "捕获日志新的一行: " + line);
                        currentLogEntry.append(line);
                    } else {
                        // Entries without the tag are skipped along with their continuation lines.
                        isCapturingEntry = false;
                    }
                } else if (isCapturingEntry) {
                    // 如果不是新的日志行，但当前正在捕获条目，添加到当前条目
                    if (currentLogEntry.length() > 0) {
                        // Continuation lines, such as a stack trace under a tagged line, join the
                        // entry separated by newlines.
                        currentLogEntry.append("\n");
                        currentLogEntry.append(line);
                    }
                }
            }

            // 保存最后一个捕获的日志条目
            if (isCapturingEntry && currentLogEntry.length() > 0) {
                // Saves the entry still open when the loop exits through stop, interrupt or end of
                // stream.
                saveLogEntry(currentLogEntry.toString());
            }

        } catch (IOException e) {
            Log.e(TAG, "捕获日志失败: " + e.getMessage());
        } finally {
            // 清理资源
            try {
                if (reader != null) reader.close();
                // Destroying the process ends the logcat child started for this session.
                if (process != null) process.destroy();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 保存日志条目到内存和文件
     */
    private void saveLogEntry(String logEntry) {
        synchronized (capturedLogs) {
            capturedLogs.add(logEntry);

            // 限制缓存大小
            if (capturedLogs.size() > MAX_LOG_ENTRIES) {
                // Drops the oldest entry once the limit is passed, so after the 2001st add the
                // list holds 2000.
                capturedLogs.remove(0);
            }
        }

        // 写入文件
        writeLogToFile(logEntry);
    }

    /**
     * 将日志写入文件
     */
    private void writeLogToFile(String logEntry) {
        try {
            // Opened in append mode and closed again for every entry, so the file grows by one
            // entry plus a blank-line separator each time.
            FileOutputStream fos = new FileOutputStream(logFile, true);
            OutputStreamWriter writer = new OutputStreamWriter(fos);
            try {
                writer.write(logEntry);
                writer.write("\n\n"); // 添加分隔符
                writer.flush();
            } finally {
                writer.close();
                fos.close();
            }
        } catch (IOException e) {
            Log.e(TAG, "写入日志文件失败: " + e.getMessage());
        }
    }

    /**
     * 停止捕获并返回日志文件路径
     */
    public String exportAllLogs() {
        // Capture stops first; entries saved so far are already in the file at the returned path.
        stopCapturing();

        // 返回日志文件的绝对路径
        return logFile.getAbsolutePath();
    }

    /**
     * 获取所有捕获的日志（返回字符串）
     */
    public String getAllLogsText() {
        StringBuilder allLogs = new StringBuilder();
        synchronized (capturedLogs) {

            for (String log : capturedLogs) {
                // Entries are separated by a blank line, the same layout as the file.
                allLogs.append(log).append("\n\n");
            }
        }
        return allLogs.toString();
    }

    /**
     * 获取日志文件
     */
    public File getLogFile() {
        return logFile;
    }

    /**
     * 清空日志
     */
    public void clearLogs() {
        synchronized (capturedLogs) {
            capturedLogs.clear();
        }

        // 清空文件
        try {
            // Opening without append truncates the file to zero length.
            FileOutputStream fos = new FileOutputStream(logFile, false);
            fos.write(new byte[0]);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Shows one download notification under a fixed id, so each call replaces the previous one.
 * isShowing records whether this helper posted one, and updateNotificationComplete uses it to
 * replace only a shown notification. getInstance keeps one helper that holds the application
 * context.
 */
package com.rallabex.download.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * 下载通知栏
 */
public class NotificationHelper {
    private static final String CHANNEL_ID = "download";
    private static final int NOTIFICATION_ID = 1001;
    private static NotificationHelper instance;

    private Context context;
    private NotificationManager notificationManager;
    private boolean isShowing;

    private NotificationHelper(Context context) {
        this.context = context.getApplicationContext();
        notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O; low importance posts without sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "下载", NotificationManager.IMPORTANCE_LOW));
        }
    }

    public static NotificationHelper getInstance(Context context) {
        // The first context wins; later calls ignore their argument.
        if (instance == null) {
            instance = new NotificationHelper(context);
        }
        return instance;
    }

    public void updateNotificationInfo(int downloadingCount) {
        // Ongoing, so the user cannot swipe it away while downloads run.
        notify("正在下载", downloadingCount + "个游戏正在下载", true);
    }

    /**
     * 只替换正在显示的下载通知
     */
    public void updateNotificationComplete() {
        if (isShowing) {
            notify("下载完成", "游戏已下载完成", false);
        }
    }

    public void cancelNotification() {
        notificationManager.cancel(NOTIFICATION_ID);
        // Only this method clears isShowing; a user dismissing the completion notification leaves
        // it true.
        isShowing = false;
    }

    private void notify(String title, String content, boolean ongoing) {
        // The small icon is the app's own icon. The completion notification is auto-cancelled and
        // not ongoing.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(content)
                .setOngoing(ongoing)
                .setAutoCancel(!ongoing);
        notificationManager.notify(NOTIFICATION_ID, builder.build());
        isShowing = true;
    }
}

/*
 * Builds the app's ongoing resident notification and checks whether matching notifications are
 * currently showing. createNotification first registers a low-importance channel on Android 8.0
 * and later. It then builds an ongoing notification with a custom content view on that same
 * channel id, which the singleton's NotifyConfig also carries. isRunning scans the active
 * notifications and matches them by package and channel, and optionally by id.
 */
package com.syvetor.yyw.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationCompat;

import com.syvetor.basis.config.NotifyConfig;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.yyw.R;

public class NotificationHelper {

    private static final String CHANNEL_ID = "yyw_resident";
    private static final int NOTIFICATION_ID = 1001;
    private static final NotificationHelper INSTANCE = new NotificationHelper();

    private final NotifyConfig config = new NotifyConfig();

    private NotificationHelper() {
        config.channelId = CHANNEL_ID;
    }

    public static NotificationHelper getInstance() {
        return INSTANCE;
    }

    public NotifyConfig getConfig() {
        return config;
    }

    public int getNotificationId() {
        return NOTIFICATION_ID;
    }

    public Notification createNotification() {
        Context context = AppContextHolder.getContext();
        // Channels exist only from API 26 on. Creating a channel with an existing id updates its
        // name but keeps the importance the user set, so repeating this on every build is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.yyw_notification_channel_name), NotificationManager.IMPORTANCE_LOW);
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_yyw_notification)
                .setCustomContentView(new YYWNotificationRemoteViews1(context))
                .setOngoing(true)
                .build();
    }

    public static boolean isRunning(Context context, int id, String channelId) {
        // A null context falls back to the application context, so callers without one can still
        // check.
        if (context == null) {
            context = AppContextHolder.getContext();
        }
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        for (StatusBarNotification sbn : manager.getActiveNotifications()) {
            // All three tests must pass for a match. An id of -1 is a wildcard: isRunning(null,
            // -1, "yyw_resident") is true if any of this package's notifications on that channel
            // is active, whatever its id.
            if (context.getPackageName().equals(sbn.getPackageName())
                    && channelId.equals(NotificationCompat.getChannelId(sbn.getNotification()))
                    && (id == -1 || sbn.getId() == id)) {
                return true;
            }
        }
        return false;
    }
}

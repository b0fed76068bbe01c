/*
 * Keeps a foreground service running to hold the app's ongoing notification. ensureRunning starts
 * the service only when NotificationHelper reports no running notification for the configured
 * channel. onStartCommand then builds the notification from the same NotificationHelper singleton,
 * records service statistics and promotes the service to the foreground with that notification.
 */
package com.syvetor.yyw.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.syvetor.basis.config.NotifyConfig;
import com.syvetor.basis.utils.ChannelUtils;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.yyw.track.ServiceStats;
import com.syvetor.yyw.notification.NotificationHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class HBService extends Service {

    public static void ensureRunning() {
        if (!NotificationHelper.isRunning(null, -1, NotificationHelper.getInstance().getConfig().channelId)) {
            try {
                Intent intent = new Intent(AppContextHolder.getContext(), HBService.class);
                // Start failures are caught here and are not passed on to the caller.
                AppContextHolder.getContext().startService(intent);
            } catch (Exception e) {

            }
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so clients can reach the service only through startService.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        super.onStartCommand(intent, flags, startId);
        Notification notification = NotificationHelper.getInstance().createNotification();
        int notificationId = NotificationHelper.getInstance().getNotificationId();

        ServiceStats.record(1);
        NotifyConfig config = NotificationHelper.getInstance().getConfig();
        // The state and message records are written only when the notification channel is enabled,
        // so a start on a disabled channel is counted by ServiceStats.record alone.
        if (ChannelUtils.isChannelEnabled(AppContextHolder.getContext(), config.channelId)) {
            ServiceStats.recordState(1);
            ServiceStats.recordMessage(1, "");
        }
        // From API 29 on, the three-argument startForeground is used, and
        // FOREGROUND_SERVICE_TYPE_MANIFEST applies the service types declared in the manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(notificationId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST);
        } else {
            startForeground(notificationId, notification);
        }
        // START_STICKY makes the system recreate the service after it is killed and call
        // onStartCommand again, possibly with a null intent.
        return START_STICKY;
    }
}

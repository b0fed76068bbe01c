/*
 * Singleton that cancels a posted notification identified by a fixed tag and id pair. The cancel
 * matches both values, so a notification that has this id but no tag, or another tag, stays
 * showing.
 */
package com.syvetor.yyw.notification;

import android.app.NotificationManager;

import com.syvetor.basis.utils.AppContextHolder;

public class ForegroundNotifyManager {

    private static final String TAG = "yyw_foreground_notify";
    private static final int NOTIFICATION_ID = 1002;
    private static final ForegroundNotifyManager INSTANCE = new ForegroundNotifyManager();

    public static ForegroundNotifyManager getInstance() {
        return INSTANCE;
    }

    public String getTag() {
        return TAG;
    }

    public void hide() {
        AppContextHolder.getContext().getSystemService(NotificationManager.class).cancel(TAG, NOTIFICATION_ID);
    }
}

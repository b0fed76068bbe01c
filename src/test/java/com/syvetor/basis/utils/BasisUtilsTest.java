package com.syvetor.basis.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric tests for storage and notification-channel helpers. A value written through
 * PreferencesHelper or MMKV must read back through a freshly fetched instance. ChannelUtils must
 * report a channel as off when its importance is NONE, or when notifications are disabled for the
 * whole app.
 */
@RunWith(RobolectricTestRunner.class)
public class BasisUtilsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void valuesSurviveNewInstance() {
        PreferencesHelper helper = PreferencesHelper.getInstance(app);
        helper.putLong("l", 7L);
        helper.commit();
        assertEquals(7L, PreferencesHelper.getInstance(app).getLong("l", 0L));
        MmkvUtils.getInstance().getMmkv("m").encode("k", 9L);
        assertEquals(9L, MmkvUtils.getInstance().getMmkv("m").decodeLong("k", 0L));
    }

    @Test
    public void channelWithImportanceNoneIsOff() {
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        nm.createNotificationChannel(new NotificationChannel("on", "on", NotificationManager.IMPORTANCE_DEFAULT));
        nm.createNotificationChannel(new NotificationChannel("off", "off", NotificationManager.IMPORTANCE_NONE));
        assertTrue(ChannelUtils.isChannelEnabled(app, "on"));
        assertFalse(ChannelUtils.isChannelEnabled(app, "off"));
        // Disabling notifications app-wide must turn off even the channel created with default
        // importance.
        shadowOf(nm).setNotificationsEnabled(false);
        assertFalse(ChannelUtils.isChannelEnabled(app, "on"));
    }
}

/*
 * Checks the resident notification. HBService, already started when the test application comes up,
 * shows a foreground notification on the NotificationHelper channel, and its three buttons lead to
 * YYWNotificationPolytechnicActivity, which opens MainActivity and finishes. buttonIntent pulls
 * the click PendingIntent for a view id out of the RemoteViews, and NotificationHelper.isRunning
 * is checked against both channel and notification id.
 */
package com.syvetor.yyw.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.widget.RemoteViews;

import com.syvetor.main.MainActivity;
import com.syvetor.yyw.R;
import com.syvetor.yyw.prefs.SourcePrefs;
import com.syvetor.yyw.service.HBService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ResidentNotificationTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The channel is read from the helper's config, so the asserts follow whatever channel the
     * helper uses.
     */
    private final String channel = NotificationHelper.getInstance().getConfig().channelId;

    @Test
    public void serviceShowsNotificationWhoseButtonOpensApp() {
        // The first started service was launched while the application started, before any test
        // code ran.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(HBService.class.getName(), start.getComponent().getClassName());
        // startCommand(0, 1) passes flags 0 and start id 1.
        HBService service = Robolectric.buildService(HBService.class, start).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(channel, notification.getChannelId());
        assertTrue(notification.contentView instanceof YYWNotificationRemoteViews1);
        // With -1 as the id, the check is true here for the foreground notification on this
        // channel.
        assertTrue(NotificationHelper.isRunning(null, -1, channel));
        HBService.ensureRunning();
        // ensureRunning must not start another service while one is already running.
        assertNull(shadowOf(app).getNextStartedService());

        for (int button : new int[]{R.id.iv_l_btn, R.id.iv_m_btn}) {
            assertEquals(YYWNotificationPolytechnicActivity.class.getName(),
                    buttonIntent(notification.contentView, button).getComponent().getClassName());
        }
        Intent click = buttonIntent(notification.contentView, R.id.iv_r_btn);
        assertEquals(YYWNotificationPolytechnicActivity.class.getName(), click.getComponent().getClassName());
        // Nulled so that the empty string checked below must come from this page.
        SourcePrefs.source = null;
        YYWNotificationPolytechnicActivity page = Robolectric.buildActivity(YYWNotificationPolytechnicActivity.class, click).setup().get();
        assertTrue(page.isFinishing());
        assertEquals("", SourcePrefs.source);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // MainActivity is the only activity started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private static Intent buttonIntent(RemoteViews views, int id) {
        // Reads the hidden mActions list of RemoteViews; these framework class and field names
        // must match the Android version that Robolectric runs.
        for (Object action : ReflectionHelpers.<List<?>>getField(views, "mActions")) {
            if (action.getClass().getSimpleName().equals("SetOnClickResponse")
                    && ReflectionHelpers.<Integer>getField(action, "mViewId") == id) {
                PendingIntent pending = ReflectionHelpers.getField(ReflectionHelpers.getField(action, "mResponse"), "mPendingIntent");
                return shadowOf(pending).getSavedIntent();
            }
        }
        // Fails the test when no click is set on that view.
        throw new AssertionError("no click on " + id);
    }

    @Test
    public void isRunningMatchesChannelAndId() {
        // Posts id 7 on the helper's channel: id 7 matches, 8 does not, and -1 on another channel
        // does not.
        app.getSystemService(NotificationManager.class).notify(7, NotificationHelper.getInstance().createNotification());
        assertTrue(NotificationHelper.isRunning(null, 7, channel));
        assertFalse(NotificationHelper.isRunning(null, 8, channel));
        assertFalse(NotificationHelper.isRunning(null, -1, "other"));
    }

    @Test
    public void unknownActionFinishesAndStartsNothing() {
        Intent intent = new Intent("unknown");
        assertTrue(Robolectric.buildActivity(YYWNotificationPolytechnicActivity.class, intent).setup().get().isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}

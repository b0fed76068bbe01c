/*
 * Drives two 4x1 recharge widgets under Robolectric. A tap on a widget view starts
 * WidgetPolytechnicActivity, and running that activity refreshes the bubble, opens MainActivity on
 * a cold start, or starts a service according to a stored config switch. tap returns the intent
 * that a click launched. open runs the page through its background and main-thread work and
 * returns the activity it started.
 */
package com.syvetor.yyw.deskcomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.alibaba.android.arouter.exception.HandlerException;
import com.syvetor.basis.utils.ConfigHolder;
import com.syvetor.basis.utils.TaskExecutor;
import com.syvetor.main.MainActivity;
import com.syvetor.yyw.R;
import com.syvetor.yyw.event.UpdateBubbleEvent;
import com.syvetor.yyw.prefs.SourcePrefs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WidgetPolytechnicActivityTest {

    private final ContextWrapper app = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
    /**
     * Two widget ids: the bubble is tapped on the second and the body on the first.
     */
    private final int[] ids = widgets.createWidgets(RechargeAppWidgetProvider4x1.class, R.layout.yyw_widget_4x1, 2);
    /**
     * Counts UpdateBubbleEvent posts while this test is registered on the default EventBus.
     */
    private int bubbles;

    @Subscribe
    public void onBubble(UpdateBubbleEvent event) {
        bubbles++;
    }

    @Test
    public void tapsRefreshBubbleOrOpenAppOnColdStart() throws Exception {
        SourcePrefs.source = null;
        // Rebuilds widget views on each update, so a refresh shows up below as a new view object.
        widgets.setAlwaysRecreateViewsDuringUpdate(true);
        var bubble = tap(ids[1], R.id.yyw_widget_bubble);
        var body = tap(ids[0], R.id.yyw_widget_body);
        assertEquals(new ComponentName(app, WidgetPolytechnicActivity.class), bubble.getComponent());
        assertEquals(bubble.getComponent(), body.getComponent());
        var view = widgets.getViewFor(ids[0]);
        EventBus.getDefault().register(this);
        // Opening the bubble intent must post exactly one bubble event, rebuild the first widget's
        // view and set the yyw_widget_need_refresh flag.
        open(bubble);
        EventBus.getDefault().unregister(this);
        assertEquals(1, bubbles);
        assertNotSame(view, widgets.getViewFor(ids[0]));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("yyw_widget_need_refresh", false));
        // With no other activity alive, the body intent leads to MainActivity and sets the source
        // to an empty string.
        assertEquals(new ComponentName(app, MainActivity.class), open(body).getComponent());
        assertEquals("", SourcePrefs.source);
        // Once MainActivity is alive, the same body intent makes the router throw
        // HandlerException, and nothing is started.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertThrows(HandlerException.class, () -> open(body));
        assertNull(shadowOf(app).getNextStartedActivity());
        // Destroyed so that MainActivity is no longer alive after this test.
        main.destroy();
    }

    @Test
    public void storedSwitchDecidesResidentService() throws Exception {
        for (boolean on : new boolean[]{false, true}) {
            // The stored config reads {"yyw_widget_service_switch":false} on the first pass and
            // true on the second; commit writes it before the tap.
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString(ConfigHolder.CONFIG_KEY, "{\"yyw_widget_service_switch\":" + on + "}").commit();
            // Cleared so that only a service started by this tap is seen.
            shadowOf(app).clearStartedServices();
            open(tap(ids[0], R.id.yyw_widget_bubble));
            assertEquals(on, shadowOf(app).getNextStartedService() != null);
        }
    }

    private Intent tap(int id, int view) {
        // Clicks a view in the widget's rendered layout; the fired pending intent appears as the
        // next started activity.
        widgets.getViewFor(id).findViewById(view).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    private Intent open(Intent intent) throws Exception {
        // Only create is run; the work it queued is flushed below before destroy.
        var page = Robolectric.buildActivity(WidgetPolytechnicActivity.class, intent).create();
        var done = new CountDownLatch(1);
        // Gives TaskExecutor work a chance to finish; the await result is ignored, so after five
        // seconds the test goes on anyway.
        TaskExecutor.Companion.execute(done::countDown);
        done.await(5, TimeUnit.SECONDS);
        // Runs pending main-looper messages, such as ones posted from background work.
        ShadowLooper.idleMainLooper();
        page.destroy();
        return shadowOf(app).getNextStartedActivity();
    }
}

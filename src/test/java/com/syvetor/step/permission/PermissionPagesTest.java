/*
 * Robolectric tests for permission check pages. The body-sensor and location requests must each
 * report granted. The must-check page must call onPrepare before a result, and that result is
 * denied only when the stored denial time falls within the last day. The open helper idles the
 * main looper, takes the activity the request started, and sets it up, which is where the
 * callbacks answer.
 */
package com.syvetor.step.permission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.syvetor.basis.utils.PreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionPagesTest {
    private final StringBuilder log = new StringBuilder();

    @Test
    public void bodySensorsAndLocationAreGranted() {
        // Clearing the static callback first keeps a callback left by another test from answering
        // this request.
        BodySensorsCheckPermissionActivity.sPermissionCallback = null;
        BodySensorsCheckPermissionActivity.requestBodySensorsPermission(new BodySensorsCheckPermissionActivity.BodySensorsPermissionCallback() {
            public void onGranted() { log.append("body "); }
            public void onDenied() { log.append("body-denied "); }
        });
        LocationPermissionActivity.checkPermission(false, new LocationPermissionActivity.LocationPermissionCallback() {
            public void onGranted() { log.append("location"); }
            public void onDenied() { log.append("location-denied"); }
        });
        open(LocationPermissionActivity.class);
        // Only the location page is set up here. The body-sensor result is expected to come
        // anyway, and to come before the location result.
        assertEquals("body location", log.toString());
    }

    @Test
    public void mustCheckPreparesThenGrantsUnlessDeniedWithinADay() {
        long now = System.currentTimeMillis();
        assertEquals("prepare granted", mustCheck(0));
        assertEquals("prepare denied", mustCheck(now - 1000));
        // Zero counts as never denied, so the result is granted. One second ago is inside the
        // one-day window, so it is denied. 25 hours ago is past the window, so it is granted
        // again.
        assertEquals("prepare granted", mustCheck(now - 25 * 3600 * 1000L));
    }

    private String mustCheck(long deniedAt) {
        PreferencesHelper prefs = PreferencesHelper.getInstance(RuntimeEnvironment.getApplication());
        prefs.putLong("", deniedAt);
        prefs.apply();
        // The log is reset so each call returns only its own callbacks.
        log.setLength(0);
        MustCheckPermissionActivity.checkPermission(new MustCheckPermissionActivity.MustCheckPermissionCallback() {
            public void onPrepare() { log.append("prepare"); }
            public void onGranted() { log.append(" granted"); }
            public void onDenied() { log.append(" denied"); }
        });
        open(MustCheckPermissionActivity.class);
        return log.toString();
    }

    private void open(Class<? extends Activity> page) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(page.getName(), start.getComponent().getClassName());
        Robolectric.buildActivity(page, start).setup();
    }
}

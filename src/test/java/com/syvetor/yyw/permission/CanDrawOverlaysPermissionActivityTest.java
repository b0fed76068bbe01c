/*
 * Checks the overlay permission flow. checkPermission starts CanDrawOverlaysPermissionActivity,
 * which starts the settings screen for a result; when the result comes back, the page reports
 * granted or denied and finishes. overlay runs this flow once and returns what the callback
 * logged.
 */
package com.syvetor.yyw.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class CanDrawOverlaysPermissionActivityTest {

    @Test
    public void settingsResultGrantsOnlyWhenOverlaysAllowed() {
        // Both cases return RESULT_OK, so the overlay setting, not the result code, picks the
        // callback.
        assertEquals("granted", overlay(true));
        assertEquals("denied", overlay(false));
    }

    @Test
    public void resultWithNoWaitingCallerOnlyFinishes() {
        // Started directly without checkPermission, so no callback is waiting for the answer.
        Activity page = Robolectric.buildActivity(CanDrawOverlaysPermissionActivity.class).setup().get();
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(page.isFinishing());
    }

    private String overlay(boolean canDraw) {
        StringBuilder log = new StringBuilder();
        CanDrawOverlaysPermissionActivity.checkPermission(new CanDrawOverlaysPermissionActivity.OverlayPermissionCallback() {
            public void onGranted() { log.append("granted"); }
            public void onDenied() { log.append("denied"); }
        });
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CanDrawOverlaysPermissionActivity.class.getName(), start.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(CanDrawOverlaysPermissionActivity.class, start).setup().get();
        ShadowActivity.IntentForResult settings = shadowOf(page).getNextStartedActivityForResult();
        // Set after the page starts settings and before the result arrives, so the permission is
        // read when the result comes in.
        ShadowSettings.setCanDrawOverlays(canDraw);
        shadowOf(page).receiveResult(settings.intent, Activity.RESULT_OK, null);
        assertTrue(page.isFinishing());
        return log.toString();
    }
}

/*
 * Tests the static location-permission request under Robolectric in two cases: one with no pending
 * request, and one where a request arrives while a callback is already stored in
 * sPermissionCallback and the activity then runs.
 */
package com.syvetor.wifi.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WiFiCheckPermissionActivityTest {

    /**
     * Each callback appends its caller prefix and its outcome to the shared log, so the order in
     * the log shows which caller was answered first.
     */
    private static WiFiCheckPermissionActivity.PermissionCallback callback(StringBuilder log, String caller) {
        return new WiFiCheckPermissionActivity.PermissionCallback() {
            public void onAllowed() { log.append(caller).append("allowed;"); }
            public void onRejected() { log.append(caller).append("rejected;"); }
        };
    }

    @Test
    public void grantedLocationIsAllowed() {
        // Cleared so that no callback left over from another test counts as pending.
        WiFiCheckPermissionActivity.sPermissionCallback = null;
        StringBuilder log = new StringBuilder();
        // The check right after this call demands a synchronous answer, given without the activity
        // running.
        WiFiCheckPermissionActivity.requestLocationPermission(callback(log, ""));
        assertEquals("allowed;", log.toString());
    }

    @Test
    public void requestWhileOneIsPendingAnswersBothCallers() {
        StringBuilder log = new StringBuilder();
        WiFiCheckPermissionActivity.sPermissionCallback = callback(log, "first ");
        WiFiCheckPermissionActivity.requestLocationPermission(callback(log, "second "));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WiFiCheckPermissionActivity.class)
                .putExtra(CheckPermissionBaseActivity.REQUEST_PERMISSION_TYPE, CheckPermissionBaseActivity.RequestType.LOCATION);
        // Running the activity with the LOCATION type must finish it and answer the stored caller
        // before the new one.
        assertTrue(Robolectric.buildActivity(WiFiCheckPermissionActivity.class, intent).setup().get().isFinishing());
        assertEquals("first allowed;second allowed;", log.toString());
    }
}

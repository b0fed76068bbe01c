package com.syvetor.wifi.permission;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WiFiCheckPermissionActivityTest {

    @Test
    public void grantedLocationIsAllowed() {
        WiFiCheckPermissionActivity.sPermissionCallback = null;
        StringBuilder log = new StringBuilder();
        WiFiCheckPermissionActivity.requestLocationPermission(new WiFiCheckPermissionActivity.PermissionCallback() {
            public void onAllowed() { log.append("allowed"); }
            public void onRejected() { log.append("rejected"); }
        });
        assertEquals("allowed", log.toString());
    }
}

/*
 * Singleton that reports whether the READ_PHONE_STATE runtime permission is currently granted to
 * the app, checked through the application context on each call.
 */
package com.syvetor.basis.utils;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class DeviceHelper {

    private static final DeviceHelper INSTANCE = new DeviceHelper();

    public static DeviceHelper getInstance() {
        return INSTANCE;
    }

    public boolean isImeiAllowed() {
        return ContextCompat.checkSelfPermission(AppContextHolder.getContext(),
                Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }
}

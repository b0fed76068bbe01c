/*
 * Reports true on Android 12 (API level S) and later.
 */
package com.syvetor.basis.utils;

import android.os.Build;

public class DeviceUtils {

    public static boolean isRestricted() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }
}

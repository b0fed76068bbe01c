/*
 * Stand-in for the splash-ad SDK, which is not part of this project: preload() only logs that a preload was asked for.
 */
package com.syvetor.yyw.ad;

import android.util.Log;

public class SplashAdManager {
    private static final String TAG = "SplashAdManager";

    public static void preload() {
        Log.d(TAG, "splash ad preload requested");
    }
}

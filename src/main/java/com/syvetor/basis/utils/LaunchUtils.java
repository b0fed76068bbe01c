/*
 * Runs a launch step on the main thread, inline if already there.
 */
package com.syvetor.basis.utils;

import com.syvetor.basis.utils.thread.ThreadUtils;

public class LaunchUtils {

    public static void launch(Runnable launchStep) {
        ThreadUtils.runInUiThread(launchStep);
    }
}

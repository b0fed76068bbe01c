/*
 * Helpers that move work onto the main thread through one shared Handler bound to the main looper.
 */
package com.syvetor.basis.utils.thread;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        MAIN_HANDLER.post(runnable);
    }

    public static void runInUiThread(Runnable runnable) {
        // Runs inline when already on the main thread, so the work finishes before this returns;
        // otherwise it is queued for later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }

    public static void runInUiThreadDelayed(Runnable runnable, long delayMillis) {
        MAIN_HANDLER.postDelayed(runnable, delayMillis);
    }

    public static void postToUiThread(Runnable runnable, boolean atFront) {
        if (atFront) {
            // Jumps ahead of messages already queued.
            MAIN_HANDLER.postAtFrontOfQueue(runnable);
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }
}

/*
 * Checks the order that ThreadUtils gives on the main looper. runInUiThread runs at once when
 * called from the main thread. postToUiThread with true jumps ahead of earlier posts. A delayed
 * post waits for its full delay.
 */
package com.syvetor.basis.utils.thread;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThreadUtilsTest {

    @Test
    public void postsRunInOrderOnMainLooper() {
        List<String> order = new ArrayList<>();
        ThreadUtils.post(() -> order.add("post"));
        ThreadUtils.runInUiThreadDelayed(() -> order.add("delayed"), 100);
        ThreadUtils.postToUiThread(() -> order.add("front"), true);
        ThreadUtils.runInUiThread(() -> order.add("now"));
        // Only the direct run has happened so far; the posted tasks wait until the looper is
        // idled.
        assertEquals(List.of("now"), order);
        shadowOf(Looper.getMainLooper()).idle();
        // front is queued at the head of the queue, so it runs before the plain post made earlier.
        // delayed still needs 100 ms of looper time.
        assertEquals(List.of("now", "front", "post"), order);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(List.of("now", "front", "post", "delayed"), order);
    }
}

/*
 * Checks ShortcutPolytechnicActivity and UninstallActivity. The uninstall shortcut action finishes
 * the page, closes an UninstallActivity already open and starts a new one, while an unknown action
 * starts nothing. open runs the page, waits for TaskExecutor and then runs the main looper, so the
 * activities it started are recorded before the asserts.
 */
package com.syvetor.yyw.shortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.syvetor.basis.utils.TaskExecutor;
import com.syvetor.yyw.R;
import com.syvetor.yyw.prefs.SourcePrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ShortcutPolytechnicActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private ShortcutPolytechnicActivity open(String action) throws InterruptedException {
        ShortcutPolytechnicActivity page = Robolectric.buildActivity(ShortcutPolytechnicActivity.class, new Intent(action)).setup().get();
        CountDownLatch latch = new CountDownLatch(1);
        TaskExecutor.Companion.execute(latch::countDown);
        // A five-second timeout fails the test here.
        assertTrue(latch.await(5, TimeUnit.SECONDS));
        // Runs main-looper messages, such as ones posted back from background work.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void uninstallShortcutOpensUninstallPage() throws InterruptedException {
        // An uninstall page that is already open and that the shortcut must finish.
        UninstallActivity old = Robolectric.buildActivity(UninstallActivity.class).setup().get();
        SourcePrefs.source = null;
        assertTrue(open(ShortcutPolytechnicActivity.ACTION_CLICK_SHORTCUT_UNINSTALL).isFinishing());
        assertTrue(old.isFinishing());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(UninstallActivity.class.getName(), started.getComponent().getClassName());
        // Only the presence of the entry-type extra is checked, not its value.
        assertTrue(started.hasExtra(UninstallActivity.UNINSTALL_ENTER_TYPE));
        assertEquals("", SourcePrefs.source);
        // Exactly one activity is started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void unknownActionFinishesAndStartsNothing() throws InterruptedException {
        assertTrue(open("unknown").isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void uninstallPageButtons() {
        UninstallActivity page = Robolectric.buildActivity(UninstallActivity.class).setup().get();
        page.findViewById(R.id.yyw_uninstall_btn_uninstall).performClick();
        Intent delete = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        // The delete intent targets this app's own package, as package: followed by its package
        // name.
        assertEquals("package:" + app.getPackageName(), delete.getDataString());
        page.findViewById(R.id.yyw_uninstall_btn_keep).performClick();
        assertTrue(page.isFinishing());
    }
}

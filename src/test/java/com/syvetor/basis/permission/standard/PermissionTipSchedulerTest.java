/*
 * Robolectric test of a permission tip scheduler. showTip must start GZPermissionTipActivity
 * showing the given text, and cancelTip must finish the tip that is showing. An empty text must
 * fall back to the default statement string resource.
 */
package com.syvetor.basis.permission.standard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.syvetor.basis.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionTipSchedulerTest {

    @Test
    public void tipShowsTextAndCancelFinishesIt() {
        PermissionTipScheduler scheduler = new PermissionTipScheduler();
        GZPermissionTipActivity tip = show(scheduler, "Allow location");
        assertEquals("Allow location", text(tip));
        scheduler.cancelTip();
        assertTrue(tip.isFinishing());

        tip = show(scheduler, "");
        assertEquals(tip.getString(R.string.basis_permission_statement_default), text(tip));
    }

    private static GZPermissionTipActivity show(PermissionTipScheduler scheduler, String tip) {
        scheduler.showTip(tip);
        // Idling the main looper runs any posted work, so the start intent is recorded before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GZPermissionTipActivity.class.getName(), start.getComponent().getClassName());
        // Building the activity from the recorded intent gives it whatever the scheduler put into
        // that intent, so the displayed text reflects the showTip call.
        return Robolectric.buildActivity(GZPermissionTipActivity.class, start).setup().get();
    }

    private static String text(GZPermissionTipActivity tip) {
        return ((TextView) tip.findViewById(R.id.text)).getText().toString();
    }
}

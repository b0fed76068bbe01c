/*
 * Checks ColdStartHelper.isColdStart across two UninstallActivity instances: true for the only
 * live activity, false while another one lives, and true again once that one is destroyed.
 */
package com.syvetor.yyw.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syvetor.yyw.shortcut.UninstallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ColdStartHelperTest {

    @Test
    public void coldOnlyWhenNoOtherActivityLives() {
        // Kept as a controller so that it can be destroyed later.
        ActivityController<UninstallActivity> first = Robolectric.buildActivity(UninstallActivity.class).setup();
        assertTrue(ColdStartHelper.INSTANCE.isColdStart(first.get()));
        UninstallActivity second = Robolectric.buildActivity(UninstallActivity.class).setup().get();
        assertFalse(ColdStartHelper.INSTANCE.isColdStart(second));
        first.destroy();
        assertTrue(ColdStartHelper.INSTANCE.isColdStart(second));
    }
}

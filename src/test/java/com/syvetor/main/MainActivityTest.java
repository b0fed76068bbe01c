/*
 * Robolectric test that launching the app's launcher intent sets up MainActivity correctly. It
 * expects a StepMainFragment in the step container, a StepMain1Fragment in the preview container,
 * and exactly one child in fl_container.
 */
package com.syvetor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.syvetor.step.R;
import com.syvetor.step.main.StepMain1Fragment;
import com.syvetor.step.main.StepMainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherShowsStepPageAndPreview() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        // Using the manifest's launcher intent makes the test follow the same entry path as a tap
        // on the app icon.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        MainActivity activity = controller.get();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.step_container) instanceof StepMainFragment);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.preview_container) instanceof StepMain1Fragment);
        assertEquals(1, ((android.view.ViewGroup) activity.findViewById(R.id.fl_container)).getChildCount());
        // Destroying the controller runs the activity's teardown at the end of the test.
        controller.destroy();
    }
}

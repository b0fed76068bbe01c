/*
 * Robolectric test that the positive and negative buttons of both weather permission dialogs reach
 * the callback's onConfirm and onCancel. One shared log records every call, so the order of the
 * four clicks decides the expected string.
 */
package com.syvetor.step.location.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeatherPermissionDialogsTest {
    private final StringBuilder log = new StringBuilder();

    /**
     * This is an inner class, so every instance appends to the same test log. It implements both
     * dialogs' callback types, so one class serves all four dialogs.
     */
    private class Log implements WeatherRequestPermissionDialog.Callback, WeatherAgainPermissionDialog.Callback {
        public void onConfirm() { log.append("confirm "); }
        public void onCancel() { log.append("cancel "); }
    }

    @Test
    public void buttonsReachCallbacks() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        click(new WeatherRequestPermissionDialog(activity, new Log()), DialogInterface.BUTTON_POSITIVE);
        click(new WeatherRequestPermissionDialog(activity, new Log()), DialogInterface.BUTTON_NEGATIVE);
        click(new WeatherAgainPermissionDialog(activity, false, new Log()), DialogInterface.BUTTON_POSITIVE);
        click(new WeatherAgainPermissionDialog(activity, false, new Log()), DialogInterface.BUTTON_NEGATIVE);
        assertEquals("confirm cancel confirm cancel ", log.toString());
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.show();
        dialog.getButton(button).performClick();
        // Idling the main looper lets any click handling that the dialog posted run before the
        // next click.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

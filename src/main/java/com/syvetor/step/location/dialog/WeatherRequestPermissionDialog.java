/*
 * Non-cancelable alert dialog asking for a permission, whose confirm and cancel buttons each call
 * the matching callback method.
 */
package com.syvetor.step.location.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.syvetor.step.R;

public class WeatherRequestPermissionDialog extends AlertDialog {

    public interface Callback {
        void onConfirm();

        void onCancel();
    }

    public WeatherRequestPermissionDialog(Activity activity, Callback callback) {
        super(activity);
        setMessage(activity.getString(R.string.step_weather_request_permission_message));
        // Back presses are ignored, so the user can leave only through one of the two buttons.
        setCancelable(false);
        setButton(BUTTON_POSITIVE, activity.getString(R.string.step_weather_request_permission_confirm),
                (dialog, which) -> callback.onConfirm());
        setButton(BUTTON_NEGATIVE, activity.getString(R.string.step_weather_permission_cancel),
                (dialog, which) -> callback.onCancel());
    }
}

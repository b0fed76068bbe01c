/*
 * Alert dialog whose confirm and cancel buttons each call the matching method of a caller-supplied
 * callback.
 */
package com.syvetor.step.location.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.syvetor.step.R;

public class WeatherAgainPermissionDialog extends AlertDialog {

    public interface Callback {
        void onConfirm();

        void onCancel();
    }

    public WeatherAgainPermissionDialog(Activity activity, boolean cancelable, Callback callback) {
        super(activity);
        setMessage(activity.getString(R.string.step_weather_again_permission_message));
        // When cancelable, a back press dismisses the dialog without calling either callback
        // method.
        setCancelable(cancelable);
        // Each button also dismisses the dialog once pressed.
        setButton(BUTTON_POSITIVE, activity.getString(R.string.step_weather_again_permission_confirm),
                (dialog, which) -> callback.onConfirm());
        setButton(BUTTON_NEGATIVE, activity.getString(R.string.step_weather_permission_cancel),
                (dialog, which) -> callback.onCancel());
    }
}

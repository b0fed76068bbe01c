/*
 * Runs the location permission flow for callers that have no activity. requestLocationPermission
 * answers at once when permission is granted or was denied within a day; otherwise it stores the
 * callback statically and starts this activity in a new task. onCreate re-checks the same
 * conditions and, only when still undecided, shows the statement layout and asks the system
 * through PermissionUtils. Each decided outcome calls the stored callback, clears it and finishes.
 */
package com.syvetor.wifi.permission;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.thread.ThreadUtils;
import com.syvetor.step.R;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;

public class WiFiCheckPermissionActivity extends CheckPermissionBaseActivity {


    private void handleLocation() {
        setContentView(R.layout.hh_step_wifi_location_permission_statement);
        final TextView permissionTv = findViewById(R.id.permission_location);
        SpannableString spannableString = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Bolds characters 0 to 4, so the statement text must be at least five characters or
        // setSpan throws.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        permissionTv.setText(spannableString);
        // The system answer arrives in the FullCallback below.
        ThreadUtils.runInUiThread(() -> PermissionUtils.permission(LOCATION_PERMISSION).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onDenied(@NonNull List<String> deniedForever, @NonNull List<String> denied) {
                // Both branches reject and close; they differ only in the flag saved, true when
                // some permission was denied forever.
                if (deniedForever.isEmpty()) {
                    saveLocationDenied(false);
                    sPermissionCallback.onRejected();
                    // Cleared so the shared slot is free for the next request.
                    sPermissionCallback = null;
                    finish();
                } else {
                    saveLocationDenied(true);
                    sPermissionCallback.onRejected();
                    sPermissionCallback = null;
                    finish();
                }
            }

            @Override
            public void onGranted(@NonNull List<String> granted) {
                sPermissionCallback.onAllowed();
                sPermissionCallback = null;
                finish();
            }
        }).request());
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a stored callback no one awaits the result, so the screen closes at once.
        if (sPermissionCallback == null) {
            finish();
            return;
        }
        switch (mRequestPermissionType) {
            case RequestType.LOCATION: {
                // Re-checked because the state can change between the static request and this
                // activity starting.
                if (PermissionUtils.isGranted(LOCATION_PERMISSION)) {
                    sPermissionCallback.onAllowed();
                    sPermissionCallback = null;
                    finish();
                } else if (locationHasDenied()) {
                    sPermissionCallback.onRejected();
                    sPermissionCallback = null;
                    finish();
                } else {
                    handleLocation();
                }
            }
            break;
            default: {
                // Unknown request types are reported as rejected.
                sPermissionCallback.onRejected();
                sPermissionCallback = null;
            }

        }
    }


    public static void requestLocationPermission(PermissionCallback requestCallback) {
        // A request is already pending, so the new callback is chained behind the old one: if A
        // waits and B arrives, the wrapper notifies A then B with the same result, and no second
        // activity starts.
        if (sPermissionCallback != null) {
            PermissionCallback pendingCallback = sPermissionCallback;
            sPermissionCallback = new PermissionCallback() {
                @Override
                public void onAllowed() {
                    pendingCallback.onAllowed();
                    requestCallback.onAllowed();
                }

                @Override
                public void onRejected() {
                    pendingCallback.onRejected();
                    requestCallback.onRejected();
                }
            };
            return;
        }
        if (PermissionUtils.isGranted(LOCATION_PERMISSION)) {
            requestCallback.onAllowed();
            return;
        }
        if (locationHasDenied()) {
            requestCallback.onRejected();
            return;
        }

        // Stored before starting the activity, since onCreate closes at once when it finds no
        // callback.
        sPermissionCallback = requestCallback;
        Intent intent = new Intent(AppContextHolder.getContext(), WiFiCheckPermissionActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestType.LOCATION);
        // NEW_TASK is required because the application context is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContextHolder.getContext().startActivity(intent);

    }


    @Override
    public void finish() {
        super.finish();
        // Because this clears the callback, the inherited allowAndFinish and rejectAndFinish,
        // which finish first, find it null and notify no one here.
        sPermissionCallback = null;
    }

}

/*
 * Asks for a set of location permissions through a full-screen activity and reports the result to
 * a static callback. checkPermission posts to a Handler, stores the callback and starts the
 * activity with a request-again extra. onCreate then reports a grant at once, or refuses within a
 * day of a denial unless asked to request again. Otherwise it chooses between a rationale dialog,
 * a dialog that points to app settings after a permanent denial, and a direct system request.
 * Denials and the permanent flag are stored through PreferencesHelper, and onResume picks up the
 * return from the settings page.
 */
package com.syvetor.step.permission;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.basis.base.activity.BaseFullScreenActivity;
import com.syvetor.basis.utils.PreferencesHelper;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.step.R;
import com.syvetor.step.location.dialog.WeatherAgainPermissionDialog;
import com.syvetor.step.location.dialog.WeatherRequestPermissionDialog;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;

public class LocationPermissionActivity extends BaseFullScreenActivity {
    /**
     * Set by checkPermission and read on every result path; finish sets it back to null. It holds
     * one pending request at a time, so a later checkPermission call replaces an earlier callback.
     */
    public static LocationPermissionCallback permissionCallback;
    private static final String PERMISSION_DENIED_TIME = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String PERMISSION_DENIED_FOREVER = StringDecoder.decode(new byte[]{}, new byte[]{});

    private WeatherAgainPermissionDialog weatherAgainPermissionDialog;

    private WeatherRequestPermissionDialog weatherRequestPermissionDialog;

    private static final String[] permission = {
    };

    /**
     * Set when the user is sent to the app details settings. onResume uses it to tell a return
     * from settings apart from the first resume after onCreate.
     */
    private boolean isLaunchSettingPage;

    public static void checkPermission(boolean requestAgain, LocationPermissionCallback callback) {
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one. The callback is stored and the activity started on that thread after the
        // current message.
        new Handler().post(() -> {
            permissionCallback = callback;
            Context context = AppContextHolder.getContext();
            Intent intent = new Intent(context, LocationPermissionActivity.class);
            // onCreate reads this flag back under a key built by the same call, defaulting to
            // false.
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), requestAgain);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        });
    }

    /**
     * True when the last stored denial is under 86,400,000 ms (one day) old. The default of 0
     * makes it false when nothing has been saved.
     */
    private static boolean hasDenied(){
        //拒绝一天后再问
        PreferencesHelper preferences = PreferencesHelper.getInstance(AppContextHolder.getContext());
        long deniedTime = preferences.getLong(PERMISSION_DENIED_TIME, 0L);
        return System.currentTimeMillis() - deniedTime < (24 * 60 * 60 * 1000);
    }

    /**
     * Reads the flag saved by saveDenied; it is true when the last system denial was permanent.
     */
    private static boolean isDeniedForever(){
        PreferencesHelper preferences = PreferencesHelper.getInstance(AppContextHolder.getContext());
        return preferences.getBoolean(PERMISSION_DENIED_FOREVER, false);
    }

    private void requestPermission() {
        setContentView(R.layout.step_permission_statement_location);
        TextView textView = findViewById(R.id.permission_location);
        SpannableString ss = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ss.setSpan(new StyleSpan(Typeface.BOLD), 0, 5,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(ss);
        // The Handler is created on the UI thread here, so the system request runs on it after the
        // statement layout has been set.
        new Handler().post(() -> PermissionUtils.permission(permission).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
                // A plain denial stores the time and reports onDenied. A permanent denial cannot
                // be asked again through the system dialog, so a dialog offers the app settings
                // page. Confirming sets isLaunchSettingPage and leaves the activity open for
                // onResume, while cancelling reports onDenied.
                if (permissionsDeniedForever.isEmpty()) {
                    saveDenied(false);
                    permissionCallback.onDenied();
                    finish();
                } else {
                    saveDenied(true);
                    weatherAgainPermissionDialog = new WeatherAgainPermissionDialog(LocationPermissionActivity.this, false, new WeatherAgainPermissionDialog.Callback() {
                        @Override
                        public void onConfirm() {
                            isLaunchSettingPage = true;
                            PermissionUtils.launchAppDetailsSettings();
                        }

                        @Override
                        public void onCancel() {
                            permissionCallback.onDenied();
                            finish();
                        }
                    });
                    weatherAgainPermissionDialog.show();
                }
            }

            @Override
            public void onGranted(@NonNull List<String> permissionsGranted) {
                permissionCallback.onGranted();
                finish();
            }
        }).request());
    }

    private static void saveDenied(boolean denied){
        PreferencesHelper preferences = PreferencesHelper.getInstance(AppContextHolder.getContext());
        preferences.putLong(PERMISSION_DENIED_TIME,System.currentTimeMillis());
        preferences.putBoolean(PERMISSION_DENIED_FOREVER,denied);
        preferences.commit();
    }

    @Override
    protected boolean isNeedTranslateBar() {
        return false;
    }

    @Override
    @SuppressLint("WrongConstant")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (permissionCallback == null) {
            finish();
            return;
        }

        if (PermissionUtils.isGranted(permission)) {
            permissionCallback.onGranted();
            finish();
        } else {
            boolean requestAgain = getIntent().getBooleanExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            // Example: requestAgain false with a denial two hours ago reports onDenied with no UI.
            // requestAgain true with the same denial shows WeatherRequestPermissionDialog, or
            // WeatherAgainPermissionDialog if that denial was permanent. With no denial in the
            // last day the system request is made directly, whatever requestAgain is.
            if (!requestAgain && hasDenied()) {
                permissionCallback.onDenied();
                finish();
            }else{
                if(hasDenied()){
                    if(isDeniedForever()){
                        weatherAgainPermissionDialog = new WeatherAgainPermissionDialog(LocationPermissionActivity.this, false, new WeatherAgainPermissionDialog.Callback() {
                            @Override
                            public void onConfirm() {
                                isLaunchSettingPage = true;
                                PermissionUtils.launchAppDetailsSettings();
                            }

                            @Override
                            public void onCancel() {
                                permissionCallback.onDenied();
                                finish();
                            }
                        });
                        weatherAgainPermissionDialog.show();
                    }else{
                        weatherRequestPermissionDialog = new WeatherRequestPermissionDialog(LocationPermissionActivity.this, new WeatherRequestPermissionDialog.Callback() {
                            @Override
                            public void onConfirm() {
                                requestPermission();
                            }

                            @Override
                            public void onCancel() {
                                permissionCallback.onDenied();
                                finish();
                            }
                        });
                        weatherRequestPermissionDialog.show();
                    }
                }else{
                    requestPermission();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This acts only after the settings page was opened; the first onResume after onCreate
        // skips it because the flag is still false. The permission is then checked again and the
        // activity reports and closes either way.
        if(isLaunchSettingPage){
            if(PermissionUtils.isGranted(permission)){
                permissionCallback.onGranted();
                finish();
            }else{
                permissionCallback.onDenied();
                finish();
            }
        }
    }

    @Override
    public void finish() {
        // Clears the callback on every exit, so a recreated activity finds it null and closes.
        // overridePendingTransition(0,0) removes the closing animation.
        setResult(RESULT_OK, null);
        permissionCallback = null;
        super.finish();
        overridePendingTransition(0,0);
    }

    public interface LocationPermissionCallback {

        void onGranted();

        void onDenied();
    }

}

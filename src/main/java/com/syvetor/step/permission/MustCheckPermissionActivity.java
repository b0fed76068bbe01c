/*
 * Makes app flow wait on a runtime permission request that runs in a full-screen activity with no
 * exit animation. A caller passes a callback to checkPermission, which stores it in a static field
 * and then starts this activity in a new task. onCreate calls onPrepare, then ends at once with
 * onDenied if a denial was recorded less than 24 hours ago, or with onGranted if the permissions
 * are already held. Otherwise it shows a statement layout and requests the permissions, saving the
 * denial time to preferences and reporting each outcome to statistics. finish clears the static
 * callback.
 */
package com.syvetor.step.permission;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.basis.base.activity.BaseFullScreenActivity;
import com.syvetor.basis.statistics.StatisticsReporter;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.DeviceHelper;
import com.syvetor.basis.utils.PreferencesHelper;
import com.syvetor.step.R;
import com.syvetor.step.utils.StepUtils;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;

public class MustCheckPermissionActivity extends BaseFullScreenActivity {

    /**
     * Chosen in onCreate from isNotNeedImeiPermission, then read again by the posted request
     * lambda.
     */
    private String[] permission;

    /**
     * Only one pending callback exists: a second checkPermission before finish replaces the first,
     * and finish sets it back to null.
     */
    public static MustCheckPermissionCallback permissionCallback;

    public interface MustCheckPermissionCallback {

        /**
         * 页面建立后、开始检测权限前回调
         */
        void onPrepare();

        /**
         * 授权
         */
        void onGranted();

        /**
         * 拒绝
         */
        void onDenied();
    }

    public static void checkPermission(MustCheckPermissionCallback callback) {
        // The assignment and launch are posted to run on a later message-loop turn, so the calling
        // thread must have a Looper. The application context is not an activity, which is why
        // FLAG_ACTIVITY_NEW_TASK is set.
        new Handler().post(() -> {
            MustCheckPermissionActivity.permissionCallback = callback;
            Context context = AppContextHolder.getContext();
            Intent starter = new Intent(context, MustCheckPermissionActivity.class);
            starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(starter);
        });
    }

    private static boolean hasDenied() {
        PreferencesHelper spStore = PreferencesHelper.getInstance(AppContextHolder.getContext());
        long deniedTime = spStore.getLong(StringDecoder.decode(new byte[]{}
                , new byte[]{}), 0);
        // True while less than 24 * 3600 * 1000 = 86,400,000 ms have passed since the stored time.
        // With nothing stored, the default 0 makes the difference far larger, so the result is
        // false.
        return System.currentTimeMillis() - deniedTime < 24 * 3600 * 1000;
    }

    private static boolean isNotNeedImeiPermission() {
        // Android Q 及以上，或设备已允许获取 imei 时，无需申请 imei 相关权限
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || DeviceHelper.getInstance().isImeiAllowed();
    }

    private static void saveDenied() {
        PreferencesHelper spStore = PreferencesHelper.getInstance(AppContextHolder.getContext());
        spStore.putLong(StringDecoder.decode(new byte[]{}
                , new byte[]{}), System.currentTimeMillis());
        // apply writes the time asynchronously, so a hasDenied call right after still reads the
        // in-memory value.
        spStore.apply();
    }

    @Override
    public void finish() {

        // RESULT_OK is set for every outcome, denied or granted, so callers must rely on the
        // callback, not the result code.
        setResult(RESULT_OK);

        permissionCallback = null;

        super.finish();

        // Called after super.finish to suppress the exit animation.
        overridePendingTransition(0, 0);
    }

    @Override
    @SuppressLint("WrongConstant")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (permissionCallback != null) {
            permissionCallback.onPrepare();
        }

        // The 24-hour cooldown is checked before any layout is set, so a recent denial never shows
        // the statement screen.
        if (hasDenied()) {

            if (permissionCallback != null) {
                permissionCallback.onDenied();
            }

            finish();

            return;
        }

        if (isNotNeedImeiPermission()) {
            permission = new String[]{
            };
        } else {
            permission = new String[]{
            };
        }

        // If the permissions are already granted, the activity finishes without inflating a layout
        // or showing a dialog.
        if (PermissionUtils.isGranted(permission)) {
            if (!isNotNeedImeiPermission()) {
                StatisticsReporter.reportImeiPermission(true);
            }
            StatisticsReporter.reportPermissionResult(true);
            if (permissionCallback != null) {
                permissionCallback.onGranted();
            }

            finish();
            return;
        }

        setContentView(R.layout.step_permission_statement);

        TextView permissionStorageView = findViewById(R.id.permission_storage);
        SpannableString permissionStorageDescStr = new SpannableString(StringDecoder.decode(new byte[]{}
                , new byte[]{}));
        // Bolds characters 0 to 5 of the decoded text, which must be at least 5 characters long or
        // setSpan throws.
        permissionStorageDescStr.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        permissionStorageView.setText(permissionStorageDescStr);

        TextView permissionPhoneStateView = findViewById(R.id.permission_phonestate);
        SpannableString permissionPhoneStateDescStr = new SpannableString(StringDecoder.decode(new byte[]{}
                , new byte[]{}));
        // Bolds the first 8 characters, so this text needs at least 8 characters.
        permissionPhoneStateDescStr.setSpan(new StyleSpan(Typeface.BOLD), 0, 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        permissionPhoneStateView.setText(permissionPhoneStateDescStr);


        if (isNotNeedImeiPermission()) {
            permissionPhoneStateView.setVisibility(View.GONE);
        }

        // The request is posted, so it runs after onCreate returns and the statement layout is in
        // place.
        new Handler().post(() -> {

            PermissionUtils.permission(permission)
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
                            saveDenied();
                            if (!isNotNeedImeiPermission()) {
                                StatisticsReporter.reportImeiPermission(false);
                            }
                            StatisticsReporter.reportPermissionResult(false);
                            if (permissionCallback != null) {
                                permissionCallback.onDenied();
                            }
                            finish();
                        }

                        @Override
                        public void onGranted(@NonNull List<String> permissionsGranted) {
                            if (!isNotNeedImeiPermission()) {
                                StatisticsReporter.reportImeiPermission(true);
                            }
                            StatisticsReporter.reportPermissionResult(true);
                            if (permissionCallback != null) {
                                permissionCallback.onGranted();
                            }
                            finish();
                        }

                    }).request();

            // The check is marked done as soon as the request is issued, before the user has
            // answered.
            StepUtils.permissionState.setPermissionChecked(true);

        });
    }

    @Override
    protected boolean isNeedTranslateBar() {
        return false;
    }
}

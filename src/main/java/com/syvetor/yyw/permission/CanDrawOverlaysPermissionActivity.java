/*
 * Opens the system settings screen for the overlay permission from an invisible, animation-free
 * activity and reports the outcome to one caller. checkPermission keeps the callback in a static
 * field and starts the activity. onCreate at once launches settings for a result. onActivityResult
 * then finishes, reads the real permission state and invokes the callback once before clearing it.
 */
package com.syvetor.yyw.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.Nullable;

import com.syvetor.basis.base.activity.BaseActivity;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.yyw.prefs.SourcePrefs;

/**
 * 悬浮窗权限设置页
 */
public class CanDrawOverlaysPermissionActivity extends BaseActivity {
    /**
     * Static so it carries over from checkPermission to the new activity instance. Only the latest
     * caller is kept, and it is cleared after one report.
     */
    private static OverlayPermissionCallback permissionCallback;
    private static final int CAN_DRAW_OVERLAYS_REQUEST_CODE = CanDrawOverlaysPermissionActivity.class.hashCode();

    public static void checkPermission(OverlayPermissionCallback permissionCallback) {
        CanDrawOverlaysPermissionActivity.permissionCallback = permissionCallback;
        Context context = AppContextHolder.getContext();
        Intent intent = new Intent(context, CanDrawOverlaysPermissionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected boolean isNeedTranslateBar() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SourcePrefs.setOpeningSettings(true);
        startActivityForResult(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + AppContextHolder.getContext().getPackageName())), CAN_DRAW_OVERLAYS_REQUEST_CODE);
    }

    @Override
    public void finish() {
        super.finish();
        // Zero enter and exit animations keep the invisible page from flashing as it closes.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The settings result code is ignored and the grant state is read from
        // Settings.canDrawOverlays, so leaving settings with the back key still reports the true
        // state.
        if (requestCode == CAN_DRAW_OVERLAYS_REQUEST_CODE) {
            finish();
            if (permissionCallback == null) {
                return;
            }
            if (Settings.canDrawOverlays(AppContextHolder.getContext())) {
                permissionCallback.onGranted();
            } else {
                permissionCallback.onDenied();
            }
            permissionCallback = null;
        }
    }

    public interface OverlayPermissionCallback {
        void onGranted();

        void onDenied();
    }
}

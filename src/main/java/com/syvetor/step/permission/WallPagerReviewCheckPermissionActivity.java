/*
 * Asks the system to set this app's live wallpaper, then tells a caller whether a live wallpaper
 * is now set. checkPermission stores the callback in a static field and starts this activity in a
 * new task. onCreate hands the request to LiveWallpaperManager with a fixed request code.
 * onActivityResult then checks the real wallpaper state, calls onGranted or onDenied, and clears
 * the callback.
 */
package com.syvetor.step.permission;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.syvetor.basis.base.activity.BaseFullScreenActivity;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.yyw.wallpager.LiveWallpaperManager;

public class WallPagerReviewCheckPermissionActivity extends BaseFullScreenActivity {

    /**
     * Derived from the class hash code, so its value can change from run to run; it only has to
     * match between the request in onCreate and the check in onActivityResult.
     */
    private static final int SET_LIVE_WALLPAPER_REQUEST_CODE = WallPagerReviewCheckPermissionActivity.class.hashCode();

    /**
     * Holds one pending callback; a new checkPermission call overwrites it.
     */
    private static WallPagerReviewPermissionCallback permissionCallback;

    public interface WallPagerReviewPermissionCallback {

        /**
         * 授权
         */
        void onGranted();

        /**
         * 拒绝
         */
        void onDenied();
    }

    public static void checkPermission(WallPagerReviewPermissionCallback callback) {
        permissionCallback = callback;
        Context context = AppContextHolder.getContext();
        Intent starter = new Intent(context, WallPagerReviewCheckPermissionActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    public void finish() {
        super.finish();

        overridePendingTransition(0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code are passed to super and otherwise ignored.
        if (requestCode == SET_LIVE_WALLPAPER_REQUEST_CODE) {

            finish();

            if (permissionCallback != null) {
                // The outcome is read from the current wallpaper state rather than from
                // resultCode.
                if (LiveWallpaperManager.Instance.isLiveWallpaperSet(AppContextHolder.getContext())) {
                    permissionCallback.onGranted();
                } else {
                    permissionCallback.onDenied();
                }
            }

            // Cleared so that a later result cannot notify the same caller twice.
            permissionCallback = null;
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LiveWallpaperManager.Instance.requestLiveWallpaper(this, SET_LIVE_WALLPAPER_REQUEST_CODE);
    }

    @Override
    protected boolean isNeedTranslateBar() {
        return false;
    }
}

/*
 * Drives the live-wallpaper setup step of the app start flow from an invisible activity and
 * reports the result through a static callback. checkPermission stores the options and the
 * callback, then starts the activity. onCreate hands off to LiveWallpaperManager; once the system
 * screen has started, it may ask for storage permission and arms two timers on a shared
 * main-thread handler. The flow ends through goOnAppStartFlow, which is reached from the settings
 * result, a RejectWallpaperEvent or the reject timer, and it runs at most once per instance.
 * Finishing the page cancels every timer still waiting on the handler.
 */
package com.syvetor.yyw.permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.base.activity.BaseActivity;
import com.syvetor.basis.utils.thread.ThreadUtils;
import com.syvetor.basis.utils.LaunchUtils;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.yyw.stat.StatsReporter;
import com.syvetor.yyw.ad.SplashAdManager;
import com.syvetor.yyw.config.YYWUserGroupTestManager;
import com.syvetor.yyw.event.wallpaper.RejectWallpaperEvent;
import com.syvetor.yyw.manger.YYWStartFlowManager;
import com.syvetor.yyw.wallpager.LiveWallpaperManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 壁纸权限检测和设置页
 */
public class WallPagerCheckPermissionActivity extends BaseActivity {
    /**
     * Identity hash of the class, so it stays the same for the whole process and matches again in
     * onActivityResult.
     */
    private static final int SET_LIVE_WALLPAPER_REQUEST_CODE = WallPagerCheckPermissionActivity.class.hashCode();
    /**
     * Static because checkPermission runs before the activity exists; a new call overwrites the
     * previous caller's option and callback.
     */
    private static boolean needStoragePermission;
    private static WallpaperPermissionCallback permissionCallback;
    /**
     * Guard that keeps goOnAppStartFlow to one run, even when the settings result, the reject
     * event and the reject timer all arrive.
     */
    private boolean callGoOnAppStartFlow;
    /**
     * Shared by every instance. finish and the reject event clear all of its pending tasks, which
     * include the reject and drag-back timers.
     */
    private static Handler mainHandle = new Handler(Looper.getMainLooper());
    private static final long START_ACTIVITY_MAX_TIME = 5 * 1000L;
    private static Runnable startActivityFailRunnable = null;
    private static final int STORAGE_REQUEST_CODE_PERMISSION = 2;
    //是否是 主activity
    public static boolean isLaunchOwnerPage = false;
    /**
     * Read when the drag-back timer fires, not when it is posted, so the value startDelayReject
     * sets later in onCreate is the one used.
     */
    private boolean showKpOnMainWhenStartDragBackShowADelay = false;

    public static void checkPermission(boolean needStoragePermission, WallpaperPermissionCallback permissionCallback) {
        WallPagerCheckPermissionActivity.needStoragePermission = needStoragePermission;
        WallPagerCheckPermissionActivity.permissionCallback = permissionCallback;
        Context context = AppContextHolder.getContext();
        Intent intent = new Intent(context, WallPagerCheckPermissionActivity.class);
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
        // Paired with unregister in onDestroy; without it the reject event would never reach this
        // page.
        EventBus.getDefault().register(this);
        // Reset each time the page opens, since the timers below set it to true before moving to
        // another page.
        isLaunchOwnerPage = false;
        if (startActivityFailRunnable != null) {
            mainHandle.removeCallbacksAndMessages(startActivityFailRunnable);
            startActivityFailRunnable = null;
        }
        // The first callback fires when the wallpaper screen is shown and the second when it has
        // started. Only the second one arms the storage request and the timers.
        LiveWallpaperManager.Instance.startSetLiveWallpaper(WallPagerCheckPermissionActivity.this, SET_LIVE_WALLPAPER_REQUEST_CODE, () -> {
            //显示；
            if (permissionCallback != null) {
                permissionCallback.onWallpaperSettingShow();
            }
        }, () -> {
            if (permissionCallback != null) {
                permissionCallback.onWallpaperSettingStarted();
            }
            if (needStoragePermission){
                // Posted through ThreadUtils rather than mainHandle, so finish does not remove
                // this 200 ms permission request.
                ThreadUtils.runInUiThreadDelayed(() -> {
                    StatsReporter.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ActivityCompat.requestPermissions(WallPagerCheckPermissionActivity.this, new String[]{}, STORAGE_REQUEST_CODE_PERMISSION);
                }, 200);
            }

            // The drag-back timer is armed before the reject timer. Both depend on remote config
            // and may schedule nothing.
            startDragBackShowADelay();
            startDelayReject();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (permissionCallback != null) {
            permissionCallback.onPageResume();
        }
    }

    private void goOnAppStartFlow() {
        // Later calls return at once. The flag is set only at the end, after the callback has been
        // cleared.
        if (callGoOnAppStartFlow) return;
        if (permissionCallback != null) {
            permissionCallback.onBeforeFinish();
        }

        // finish also removes every mainHandle task, so reaching this step cancels any reject or
        // drag-back timer still waiting.
        finish();
        if (permissionCallback != null) {
            // The outcome comes from the wallpaper actually in place, not from the result code, so
            // backing out of settings reports not set.
            boolean isSetWall = LiveWallpaperManager.Instance.isLiveWallpaperSet(AppContextHolder.getContext());
            if (isSetWall) {
                permissionCallback.onWallpaperSet();
            } else {
                permissionCallback.onWallpaperNotSet();
            }
            // Cleared so each caller gets exactly one onWallpaperSet or onWallpaperNotSet.
            permissionCallback = null;
        }
        callGoOnAppStartFlow = true;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
        mainHandle.removeCallbacksAndMessages(null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == STORAGE_REQUEST_CODE_PERMISSION) {
            // Only the first grant result is checked. An empty array, as when the request is
            // interrupted, is logged as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                StatsReporter.logEventValue(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                StatsReporter.logEventValue(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SET_LIVE_WALLPAPER_REQUEST_CODE) {
            goOnAppStartFlow();
        }
    }

    /**
     * 壁纸设置被拒绝：取消所有延时任务，若启动流程尚未继续则打开主页并继续。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRejectWallpaperEvent(RejectWallpaperEvent rejectWallpaperEvent) {
        // Cancels both timers first, so they cannot navigate again while this path runs.
        mainHandle.removeCallbacksAndMessages(null);
        ThreadUtils.runInUiThreadDelayed(() -> {
            // Checked after the 300 ms delay, so if the settings result already ended the flow
            // within that window, nothing is launched.
            if (!callGoOnAppStartFlow) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                LaunchUtils.launch(() -> {
                    ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).navigation();
                    // goOnAppStartFlow is posted to the UI thread after the route has been opened.
                    ThreadUtils.runInUiThread(() -> goOnAppStartFlow());
                });
            }
        }, 300L);
    }

    private void startDelayReject() {
        // The config must be exactly two longs: [0] is the delay in ms before the flow is forced
        // on, and [1] equal to 1 turns on the splash option. For {5000, 1}, after 5 s the flag is
        // true, the routed page opens and goOnAppStartFlow runs. A null or wrong-length array
        // schedules nothing.
        long[] rejectResult = YYWUserGroupTestManager.Companion.getInstance().getRejectDelayConfig();
        if (rejectResult == null || rejectResult.length != 2) return;
        long delayTime = rejectResult[0];
        if (rejectResult[1] == 1) {
            showKpOnMainWhenStartDragBackShowADelay = true;
        } else {
            showKpOnMainWhenStartDragBackShowADelay = false;
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String bad = StringDecoder.decode(new byte[]{}, new byte[]{}) + delayTime / 1000L + StringDecoder.decode(new byte[]{}, new byte[]{});
        mainHandle.postDelayed(() -> {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            // True while the routed page is being opened, and reset once goOnAppStartFlow has run.
            isLaunchOwnerPage = true;
            LaunchUtils.launch(() -> {
                ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).navigation();
                ThreadUtils.postToUiThread(() -> {
                    goOnAppStartFlow();
                    isLaunchOwnerPage = false;
                }, true);
            });
        }, delayTime);
    }

    private void startDragBackShowADelay() {
        // Two longs again: [0] is the delay before the drag-back step, and [1] is the delay before
        // the ad preload. For {3000, 1000}, the preload runs at 1 s and the drag-back step at 3 s,
        // using the flag set by startDelayReject. A negative second value skips only the preload.
        long[] rejectResult = YYWUserGroupTestManager.Companion.getInstance().getDragBackShowAdDelayConfig();
        if (rejectResult == null || rejectResult.length != 2) return;
        long ignoreKeyguardTime = rejectResult[0];
        long k = rejectResult[1];
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String bad = StringDecoder.decode(new byte[]{}, new byte[]{}) + k / 1000L + StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        bad = StringDecoder.decode(new byte[]{}, new byte[]{}) + ignoreKeyguardTime / 1000L + StringDecoder.decode(new byte[]{}, new byte[]{});
        if (k >= 0) {
            mainHandle.postDelayed(() -> {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                SplashAdManager.preload();
            }, k);
        }
        mainHandle.postDelayed(() -> {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            isLaunchOwnerPage = true;
            YYWStartFlowManager.Companion.getInstance().startShowKpAdByDragBack(showKpOnMainWhenStartDragBackShowADelay);
        }, ignoreKeyguardTime);
    }

    /**
     * When the callback is still set, onBeforeFinish comes right before the final onWallpaperSet
     * or onWallpaperNotSet. onPageResume fires each time this page resumes.
     */
    public interface WallpaperPermissionCallback {
        void onWallpaperSet();

        void onWallpaperNotSet();

        void onWallpaperSettingStarted();

        void onBeforeFinish();

        void onPageResume();

        void onWallpaperSettingShow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Turns a tap on a notification into in-app navigation, based on the intent action. onCreate reads
 * the action and whether this is a cold start, then matches the action against decoded constants
 * to choose a branch. Each branch records an event and starts an asynchronous check through one of
 * the two splash-position helpers. The check's callback sets SourcePrefs.source and navigates,
 * either through launchApp or directly through PageNavigator. finish() is called as soon as the
 * check is started, without waiting for its callback, and an action that matches no branch simply
 * finishes.
 */
package com.syvetor.yyw.notification;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.base.activity.BaseActivity;
import com.syvetor.basis.callback.Callback;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.utils.ConfigHolder;
import com.syvetor.basis.utils.AppLaunchUtils;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.yyw.stat.EventTracker;
import com.syvetor.yyw.stat.StatsReporter;
import com.syvetor.yyw.prefs.SourcePrefs;
import com.syvetor.yyw.manger.AsyncCheckManager;
import com.syvetor.yyw.utils.ColdStartHelper;
import com.syvetor.yyw.utils.PageNavigator;

public class YYWNotificationPolytechnicActivity extends BaseActivity {

    /**
     * The notification provider gets the first chance at the action; the default launch runs only
     * when interceptAction returns false.
     */
    private void launchApp(boolean isColdStart, String action) {
        if (!ComponentManager.Companion.getInstance().getNotificationProvider().interceptAction(action)) {
            launchAppInternal(isColdStart);
        }
    }

    /**
     * On a warm start, a routed page opens only if the top activity is not the main activity; if
     * the main activity is already on top, nothing opens. On a cold start, the app package is
     * launched instead.
     */
    private static void launchAppInternal(boolean isColdStart){
        if(!isColdStart){
            if(!ComponentManager.Companion.getInstance().getMainProvider().isMainActivity(ActivityUtils.getTopActivity())){
                ARouter.getInstance()
                        .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .navigation();
            }
        }else{
            //冷启动就打开首页
            AppLaunchUtils.launch(AppContextHolder.getContext(), AppUtils.getAppPackageName());
        }
    }

    /**
     * Cold starts are reported before the check. The caller's callback is handed to the check
     * unchanged, so every branch's navigation depends on the check invoking it.
     */
    private void setCustomSplashPosition(boolean isColdStart, Callback<Boolean> callback) {

        //上报冷启动数据
        if (isColdStart) {
            StatsReporter.reportColdStart();
        }
        AsyncCheckManager.getInstance()
                .check(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        ConfigHolder.getInstance().getConfig(), callback);
    }

    /**
     * Same flow as setCustomSplashPosition, but cold starts are reported through the
     * overlay-specific statistic.
     */
    private void setOverlayNotificationSplashPosition(boolean isColdStart, Callback<Boolean> callback) {

        //上报冷启动数据
        if (isColdStart) {
            StatsReporter.reportOverlayColdStart();
        }
        AsyncCheckManager.getInstance()
                .check(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        ConfigHolder.getInstance().getConfig(), callback);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThreadUtils.runOnUiThread(() -> {
            String action = getIntent().getAction();

            // Evaluated once and captured by every callback below, so routing follows the state at
            // tap time rather than at callback time.
            boolean isColdStart = ColdStartHelper.INSTANCE.isColdStart(YYWNotificationPolytechnicActivity.this);

            if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)){

                // The first three branches track event type 1, the next two use type 2, and the
                // overlay branch uses type 3.
                EventTracker.track(1, "");
                setCustomSplashPosition(isColdStart, new Callback<Boolean>() {
                    @Override
                    public void onCallback(Boolean b) {
                        SourcePrefs.source = StringDecoder.decode(new byte[]{}, new byte[]{});
                        launchApp(isColdStart, action);
                    }
                });
            }
            else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)
                    || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)){

                EventTracker.track(1, "");
                setCustomSplashPosition(isColdStart, new Callback<Boolean>() {
                    @Override
                    public void onCallback(Boolean b) {
                        SourcePrefs.source = StringDecoder.decode(new byte[]{}, new byte[]{});
                        launchApp(isColdStart, action);
                    }
                });
            }
            else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)){

                EventTracker.track(1, "");
                setCustomSplashPosition(isColdStart, new Callback<Boolean>() {
                    @Override
                    public void onCallback(Boolean b) {

                        // This branch repeats the interception test instead of calling launchApp.
                        // Here the source is set only when the action is not intercepted, whereas
                        // the other launchApp branches set it before the test.
                        if (!ComponentManager.Companion.getInstance().getNotificationProvider().interceptAction(action)) {
                            SourcePrefs.source = StringDecoder.decode(new byte[]{}, new byte[]{});

                            if (!isColdStart) {

                                // On a warm start, the first openMain flag is false when the main
                                // activity is already on top and true otherwise; a cold start also
                                // passes false.
                                if(ComponentManager.Companion.getInstance().getMainProvider().isMainActivity(ActivityUtils.getTopActivity())){
                                    PageNavigator.instance.openMain(false,false);

                                }
                                else{
                                    PageNavigator.instance.openMain(true,false);
                                }
                            }
                            else{
                                //如果是冷启动，启动首页
                                PageNavigator.instance.openMain(false,false);
                            }
                        }

                    }
                });
            }
            else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)){
                EventTracker.track(2, "");
                setCustomSplashPosition(isColdStart, new Callback<Boolean>() {
                    @Override
                    public void onCallback(Boolean b) {

                        SourcePrefs.source = StringDecoder.decode(new byte[]{}, new byte[]{});
                        launchApp(isColdStart, action);
                    }
                });
            }
            else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)){
                EventTracker.track(2, "");
                setCustomSplashPosition(isColdStart,new Callback<Boolean>() {
                    @Override
                    public void onCallback(Boolean b) {
                        SourcePrefs.source = StringDecoder.decode(new byte[]{}, new byte[]{});
                        // Unlike the other branches, this one skips the interception test and
                        // always opens a fixed page.
                        PageNavigator.instance.openPage(StringDecoder.decode(new byte[]{}, new byte[]{}),false);
                    }
                });
            }
            else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)
                    || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)){
                // The tag is read before the callback hides the overlay notification.
                EventTracker.track(3, ForegroundNotifyManager.getInstance().getTag());

                setOverlayNotificationSplashPosition(isColdStart,new Callback<Boolean>() {
                    @Override
                    public void onCallback(Boolean b) {

                        // The overlay is hidden before navigating, so it does not stay on screen
                        // after the tap is handled.
                        ForegroundNotifyManager.getInstance().hide();

                        SourcePrefs.source = StringDecoder.decode(new byte[]{}, new byte[]{});

                        launchApp(isColdStart, action);
                    }
                });
            }

            // Runs right after the check is started, for matched and unmatched actions alike.
            finish();
        });

    }
}

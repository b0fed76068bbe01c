/*
 * Starts app pages from the application context: the main screen (optionally after a splash
 * screen), an ARouter path, or any given intent.
 */
package com.syvetor.yyw.utils;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.main.MainActivity;
import com.syvetor.yyw.activity.ShowSplashScreenActivity;

public class PageNavigator {

    public static final PageNavigator instance = new PageNavigator();

    /**
     * clearTop adds CLEAR_TOP, so an existing MainActivity in the task comes forward and the
     * activities above it close. withSplash hands the start to ShowSplashScreenActivity as a
     * callback instead of running it at once.
     */
    public void openMain(boolean clearTop, boolean withSplash) {
        Runnable startMain = () -> {
            Context context = AppContextHolder.getContext();
            Intent intent = new Intent(context, MainActivity.class);
            // NEW_TASK is required because the application context is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (clearTop) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            context.startActivity(intent);
        };
        if (withSplash) {
            ShowSplashScreenActivity.start(null, startMain);
        } else {
            startMain.run();
        }
    }

    public void openPage(String path, boolean flag) {
        ARouter.getInstance().build(path).navigation();
    }

    public void navigate(Intent intent) {
        // NEW_TASK is needed here for the same reason: the start goes through the application
        // context, which is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContextHolder.getContext().startActivity(intent);
    }
}

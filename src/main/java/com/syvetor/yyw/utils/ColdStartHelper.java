/*
 * Checks whether an activity is the only one alive, and delivers a flag back on the UI thread.
 */
package com.syvetor.yyw.utils;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.callback.ResultCallback;
import com.syvetor.basis.utils.thread.ThreadUtils;

import java.util.List;

public class ColdStartHelper {

    public static final ColdStartHelper INSTANCE = new ColdStartHelper();

    public boolean isColdStart(Activity activity) {
        List<Activity> activities = ActivityUtils.getActivityList();
        // True when no activities are tracked, or when exactly one is tracked and it is this
        // activity. For example, a list holding one other activity gives false, and two or more
        // activities always give false.
        return activities.size() < 2 && (activities.size() != 1 || activities.get(0) == activity);
    }

    public void runAfterInit(boolean flag, ResultCallback<Boolean> callback) {
        ThreadUtils.runInUiThread(() -> callback.onResult(flag));
    }
}

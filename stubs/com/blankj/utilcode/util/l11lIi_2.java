// The project's obfuscated name for utilcode calls; each member hands on to the served utilcodex ActivityUtils.
package com.blankj.utilcode.util;

import android.app.Activity;

import java.util.List;

public final class l11lIi_2 {

    public static Activity LIiIli1LLl() {
        return ActivityUtils.getTopActivity();
    }

    public static List<Activity> iLLL11LL1LI() {
        return ActivityUtils.getActivityList();
    }

    public static void IIIl1Li1IL1i(Class<? extends Activity> clz) {
        ActivityUtils.finishActivity(clz);
    }
}

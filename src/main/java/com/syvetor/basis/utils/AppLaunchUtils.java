/*
 * Starts an app by package name through its launcher intent.
 */
package com.syvetor.basis.utils;

import android.content.Context;
import android.content.Intent;

public class AppLaunchUtils {

    public static void launch(Context context, String pkg) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
        // Needed because context may be a non-activity one, such as the Application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

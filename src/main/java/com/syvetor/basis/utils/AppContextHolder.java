/*
 * Returns the Application registered with the utilcode Utils library.
 */
package com.syvetor.basis.utils;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

public class AppContextHolder {

    public static Application getContext() {
        return Utils.getApp();
    }
}

/*
 * Saves a widget need-refresh boolean under one fixed key through the shared PreferencesHelper,
 * calling apply after each put.
 */
package com.syvetor.yyw.prefs;

import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.PreferencesHelper;

public class WidgetPrefs {

    private static final String KEY_NEED_REFRESH = "yyw_widget_need_refresh";

    public static void setNeedRefresh(boolean needRefresh) {
        PreferencesHelper helper = PreferencesHelper.getInstance(AppContextHolder.getContext());
        helper.putBoolean(KEY_NEED_REFRESH, needRefresh);
        helper.apply();
    }
}

/*
 * Holds a public static source string and saves an opening-settings boolean under one fixed key
 * through PreferencesHelper, calling apply right after the put.
 */
package com.syvetor.yyw.prefs;

import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.PreferencesHelper;

public class SourcePrefs {

    private static final String KEY_OPENING_SETTINGS = "yyw_opening_settings";

    public static String source;

    public static void setOpeningSettings(boolean opening) {
        PreferencesHelper helper = PreferencesHelper.getInstance(AppContextHolder.getContext());
        helper.putBoolean(KEY_OPENING_SETTINGS, opening);
        helper.apply();
    }
}

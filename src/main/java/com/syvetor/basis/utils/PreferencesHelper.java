/*
 * Wraps the app's default shared preferences with typed reads and queued writes. getInstance
 * builds a new helper, with its own editor, on every call, so puts persist only when commit or
 * apply is called on that same helper.
 */
package com.syvetor.basis.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferencesHelper {

    private final SharedPreferences preferences;
    private final SharedPreferences.Editor editor;

    private PreferencesHelper(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = preferences.edit();
    }

    public static PreferencesHelper getInstance(Context context) {
        return new PreferencesHelper(context);
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putLong(String key, long value) {
        editor.putLong(key, value);
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
    }

    /**
     * Writes synchronously and returns whether the write succeeded; apply writes in the background
     * and returns nothing.
     */
    public boolean commit() {
        return editor.commit();
    }

    public void apply() {
        editor.apply();
    }
}

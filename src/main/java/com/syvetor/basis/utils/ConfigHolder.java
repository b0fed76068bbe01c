/*
 * Singleton that parses the JSON config string stored under CONFIG_KEY in default preferences into
 * a fresh JSONObject on every call.
 */
package com.syvetor.basis.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigHolder {

    public static final String CONFIG_KEY = "config";

    private static final ConfigHolder INSTANCE = new ConfigHolder();

    public static ConfigHolder getInstance() {
        return INSTANCE;
    }

    public JSONObject getConfig() {
        String config = PreferencesHelper.getInstance(AppContextHolder.getContext()).getString(CONFIG_KEY, "");
        // A missing or empty value gives an empty object; malformed text throws
        // IllegalStateException.
        if (config.isEmpty()) {
            return new JSONObject();
        }
        try {
            return new JSONObject(config);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}

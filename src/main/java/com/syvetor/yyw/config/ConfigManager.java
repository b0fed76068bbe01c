/*
 * Singleton that reads a boolean switch from the stored config and hands it back on the main
 * thread.
 */
package com.syvetor.yyw.config;

import com.syvetor.basis.callback.ResultCallback;
import com.syvetor.basis.utils.ConfigHolder;
import com.syvetor.basis.utils.thread.ThreadUtils;

public class ConfigManager {

    private static final String KEY_SWITCH = "yyw_widget_service_switch";

    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public void requestSwitch(ResultCallback<Boolean> callback) {
        boolean value = ConfigHolder.getInstance().getConfig().optBoolean(KEY_SWITCH);
        // Always posted, even from the main thread, so the callback runs after this returns; a
        // missing key gives false.
        ThreadUtils.post(() -> callback.onResult(value));
    }
}

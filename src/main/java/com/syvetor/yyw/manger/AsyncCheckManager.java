/*
 * Singleton that reads boolean switches from a config object and delivers them on the main thread.
 */
package com.syvetor.yyw.manger;

import com.syvetor.basis.callback.Callback;
import com.syvetor.basis.callback.ResultCallback;
import com.syvetor.basis.utils.ConfigHolder;
import com.syvetor.basis.utils.TaskExecutor;
import com.syvetor.basis.utils.thread.ThreadUtils;

import org.json.JSONObject;

public class AsyncCheckManager {

    private static final AsyncCheckManager INSTANCE = new AsyncCheckManager();

    public static AsyncCheckManager getInstance() {
        return INSTANCE;
    }

    public void check(String key, JSONObject config, Callback<Boolean> callback) {
        boolean value = config.optBoolean(key);
        // Runs the callback inline when already on the main thread.
        ThreadUtils.runInUiThread(() -> callback.onCallback(value));
    }

    public void checkAsync(String key, String userId, ResultCallback<Boolean> callback) {
        // Reads the stored config on the shared background thread, off the caller, then hands the
        // result to the main thread.
        TaskExecutor.Companion.execute(() -> {
            boolean value = ConfigHolder.getInstance().getConfig().optBoolean(key);
            ThreadUtils.runInUiThread(() -> callback.onResult(value));
        });
    }
}

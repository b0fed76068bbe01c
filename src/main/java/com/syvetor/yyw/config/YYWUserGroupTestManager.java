/*
 * Singleton that reads two delay lists from the stored config as long arrays.
 */
package com.syvetor.yyw.config;

import com.syvetor.basis.utils.ConfigHolder;

import org.json.JSONArray;

public class YYWUserGroupTestManager {
    private static final String KEY_REJECT_DELAY = "reject_delay";
    private static final String KEY_DRAG_BACK_SHOW_AD_DELAY = "drag_back_show_ad_delay";

    public static final Companion Companion = new Companion();

    private static final YYWUserGroupTestManager INSTANCE = new YYWUserGroupTestManager();

    public static final class Companion {
        public YYWUserGroupTestManager getInstance() {
            return INSTANCE;
        }
    }

    public long[] getRejectDelayConfig() {
        return readLongArray(KEY_REJECT_DELAY);
    }

    public long[] getDragBackShowAdDelayConfig() {
        return readLongArray(KEY_DRAG_BACK_SHOW_AD_DELAY);
    }

    /**
     * Returns null when the key is absent or not an array; elements that are not numbers become 0,
     * so [300, "x"] gives {300, 0}.
     */
    private long[] readLongArray(String key) {
        JSONArray array = ConfigHolder.getInstance().getConfig().optJSONArray(key);
        if (array == null) {
            return null;
        }
        // A fresh array is built on every call from a freshly parsed config.
        long[] result = new long[array.length()];
        for (int i = 0; i < result.length; i++) {
            result[i] = array.optLong(i);
        }
        return result;
    }
}

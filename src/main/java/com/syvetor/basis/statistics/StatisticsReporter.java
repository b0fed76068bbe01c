/*
 * Sends permission outcome events to the Sensors Analytics SDK, each carrying one boolean property
 * named granted.
 */
package com.syvetor.basis.statistics;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsReporter {

    private static final String EVENT_IMEI_PERMISSION = "imei_permission";
    private static final String EVENT_PERMISSION_RESULT = "permission_result";
    private static final String KEY_GRANTED = "granted";

    public static void reportImeiPermission(boolean granted) {
        track(EVENT_IMEI_PERMISSION, granted);
    }

    public static void reportPermissionResult(boolean granted) {
        track(EVENT_PERMISSION_RESULT, granted);
    }

    /**
     * Builds the property object and tracks it under the given event name on the SDK's shared
     * instance; a JSON failure is rethrown unchecked instead of sending an event without the
     * property.
     */
    private static void track(String name, boolean granted) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(KEY_GRANTED, granted);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        SensorsDataAPI.sharedInstance().track(name, properties);
    }
}

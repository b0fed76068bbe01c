/*
 * Records service-related analytics events through the Sensors Data SDK. Three public entry points
 * each choose an event name, and all of them pass to one private track helper that builds the
 * properties.
 */
package com.syvetor.yyw.track;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceStats {

    public static void record(int type) {
        track("yyw_service_start", type, null);
    }

    public static void recordState(int type) {
        track("yyw_service_channel_enabled", type, null);
    }

    public static void recordMessage(int type, String message) {
        track("yyw_service_message", type, message);
    }

    private static void track(String name, int type, String message) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("type", type);
            // The message property is added only when it is non-null, so record and recordState
            // send type alone. For example, recordMessage(2, "x") sends type 2 and message x.
            if (message != null) {
                properties.put("message", message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(name, properties);
    }
}

/*
 * Thin wrappers that send named analytics events through the Sensors Data SDK, either with no
 * properties or with a single value property.
 */
package com.syvetor.yyw.stat;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class StatsReporter {

    public static void reportColdStart() {
        logEvent("yyw_cold_start");
    }

    public static void reportOverlayColdStart() {
        logEvent("yyw_overlay_cold_start");
    }

    public static void logEvent(String name) {
        // An empty JSONObject is passed instead of null, so the event carries no custom
        // properties.
        SensorsDataAPI.sharedInstance().track(name, new JSONObject());
    }

    public static void logEventValue(String name, String value) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(name, properties);
    }
}

/*
 * Sends a yyw_notification_click analytics event through the Sensors Data SDK, with the given type
 * and tag as its properties.
 */
package com.syvetor.yyw.stat;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class EventTracker {

    public static void track(int type, String tag) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("type", type);
            properties.put("tag", tag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track("yyw_notification_click", properties);
    }
}

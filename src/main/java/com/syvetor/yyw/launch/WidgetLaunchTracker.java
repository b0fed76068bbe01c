/*
 * Sends a widget click event to Sensors Analytics, tagged with a process-wide refresh flag that
 * markRefresh sets and that starts false.
 */
package com.syvetor.yyw.launch;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class WidgetLaunchTracker {

    private static boolean refresh;

    public static void markRefresh(boolean value) {
        refresh = value;
    }

    public static void onWidgetClick() {
        JSONObject properties = new JSONObject();
        try {
            properties.put("refresh", refresh);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track("yyw_widget_click", properties);
    }
}

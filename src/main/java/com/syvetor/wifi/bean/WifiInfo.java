/*
 * Describes one Wi-Fi network for fastjson: name, access-point id, capability string, signal
 * level, and flags for connected, open, saved and androidQ, with a labelled toString.
 */
package com.syvetor.wifi.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

public class WifiInfo {
    /**
     * The JSON keys SSID and BSSID are upper-case, unlike the field names, matching
     * WifiConnectConfig.
     */
    @JSONField(name = "SSID")
    public String ssid;

    @JSONField(name = "BSSID")
    public String bssid;

    @JSONField(name = "capabilities")
    public String capabilities;

    /**
     * Stored as given; nothing here checks its range.
     */
    @JSONField(name = "level")
    public int level;

    @JSONField(name = "connected")
    public boolean connected;

    @JSONField(name = "open")
    public boolean open;

    @JSONField(name = "saved")
    public boolean saved;

    @JSONField(name = "androidQ")
    public boolean androidQ;

    @Override
    public String toString() {
        // Joins a decoded label with every field in declaration order; null strings appear as null
        // and booleans as true or false.
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + ssid + "'" + StringDecoder.decode(new byte[]{}, new byte[]{}) + bssid + "'"
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + capabilities + "'"
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + level
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + connected
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + open
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + saved
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + androidQ + "}";
    }
}

/*
 * Pairs a Wi-Fi connection request with an error code string, serialized by fastjson under
 * matching keys.
 */
package com.syvetor.wifi.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class ConnectInfo {

    @JSONField(name = "connectBean")
    public WifiConnectConfig connectBean;

    @JSONField(name = "connectionErrorCode")
    public String connectionErrorCode;

}

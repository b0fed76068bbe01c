/*
 * Describes one data-plan cycle for fastjson: start date, size, type code, a carried-over flag,
 * and night-time limit, usage and amount as plain ints.
 */
package com.syvetor.wifi.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class TrafficConfig {

    public static final int TYPE_FIRST = 2;
    public static final int TYPE_SECOND = 1;

    @JSONField(name = "packageStartDate")
    public int packageStartDate;//当前周期开始日期

    @JSONField(name = "packageFlow")
    public int packageFlow;     //当前周期流量大小

    @JSONField(name = "packageType")
    public int packageType;

    /**
     * The JSON key lastMonthSTrafficWasNotCleared differs from the field name, so stored JSON
     * depends on that exact key.
     */
    @JSONField(name = "lastMonthSTrafficWasNotCleared")
    public boolean lastMonthTrafficNotCleared;//上月是否内有没清除的流量

    @JSONField(name = "trafficAtNightLimit")
    public int trafficAtNightLimit;

    @JSONField(name = "trafficAtNightUsed")
    public int trafficAtNightUsed;

    @JSONField(name = "trafficAtNight")
    public int trafficAtNight;
}

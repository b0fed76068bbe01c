/*
 * Two int counters, used and remaining package data, read and written as JSON through fastjson.
 */
package com.syvetor.wifi.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class PackageData {
    @JSONField(name = "packageUsageData")
    public int packageUsageData;//套餐已使用流量

    @JSONField(name = "packageRemainingData")
    public int packageRemainingData;
}

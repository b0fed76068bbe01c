/*
 * Application that configures the default EventBus with a generated index at class load, then
 * initialises libraries in onCreate.
 */
package com.syvetor.main;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.eventbus.GiftEventBusIndex;
import com.syvetor.yyw.service.HBService;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;

public class MainApplication extends Application {

    // Once per process: EventBus lets the default bus be installed only once.
    static {
        EventBus.builder().addIndex(new GiftEventBusIndex()).installDefaultEventBus();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Utils backs AppContextHolder.getContext, and MMKV.initialize must precede any MmkvUtils
        // lookup.
        Utils.init(this);
        MMKV.initialize(this);
        ARouter.init(this);
        HBService.ensureRunning();
    }
}

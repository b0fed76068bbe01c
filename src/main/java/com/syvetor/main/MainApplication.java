package com.syvetor.main;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.vipgift.eventbus.GiftEventBusIndex;
import com.syvetor.yyw.service.HBService;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;

public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        MMKV.initialize(this);
        ARouter.init(this);
        EventBus.builder().addIndex(new GiftEventBusIndex()).installDefaultEventBus();
        HBService.ensureRunning();
    }
}

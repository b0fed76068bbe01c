/*
 * Invisible activity reached through its ARouter path that acts once and then closes. On creation,
 * ARouter injects type from the intent. If type equals a fixed constant, the wallpaper switcher
 * switches the wallpaper.
 */
package com.syvetor.yyw.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.yyw.wallpager.WallpaperSwitcher;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

@Route(path = "/gz_yyw/activity/YYWTransparentActivity")
public class YYWTransparentActivity extends Activity {
    @Autowired(name = "type")
    public String type;

    public final String ACTIVITY_TYPE_SWITCH_LIVE_WALLPAER = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the check below, because type is only filled from the intent extras
        // here.
        ARouter.getInstance().inject(YYWTransparentActivity.this);
        if (!TextUtils.isEmpty(type) && ACTIVITY_TYPE_SWITCH_LIVE_WALLPAER.equals(type)){
            WallpaperSwitcher.Companion.getInstance().switchWallpaper();
        }
        // Finishes whatever type is, so a missing or unmatched type simply closes the activity.
        finish();
    }

    @Override
    @SensorsDataInstrumented
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passes each new intent to the analytics SDK's push tracking helper.
        PushAutoTrackHelper.onNewIntent(this,intent);
    }
}

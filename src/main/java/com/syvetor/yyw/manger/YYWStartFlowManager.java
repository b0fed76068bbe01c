/*
 * Singleton that starts the splash screen activity, passing a follow-up that opens the main page
 * only when onMain is true.
 */
package com.syvetor.yyw.manger;

import com.syvetor.yyw.activity.ShowSplashScreenActivity;
import com.syvetor.yyw.utils.PageNavigator;

public class YYWStartFlowManager {
    public static final Companion Companion = new Companion();

    private static final YYWStartFlowManager INSTANCE = new YYWStartFlowManager();

    public static final class Companion {
        public YYWStartFlowManager getInstance() {
            return INSTANCE;
        }
    }

    public void startShowKpAdByDragBack(boolean onMain) {
        // With onMain false the follow-up is null.
        Runnable callback = onMain ? () -> PageNavigator.instance.openMain(false, false) : null;
        ShowSplashScreenActivity.start(null, callback);
    }
}

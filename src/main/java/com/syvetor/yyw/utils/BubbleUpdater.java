/*
 * Asks the 4x1 recharge app widget provider to refresh itself, using the application context.
 */
package com.syvetor.yyw.utils;

import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.yyw.deskcomponent.RechargeAppWidgetProvider4x1;

public class BubbleUpdater {

    public static void update() {
        RechargeAppWidgetProvider4x1.updateWidget(AppContextHolder.getContext());
    }
}

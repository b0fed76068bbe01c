/*
 * Abstract widget provider base holding the bubble-update action string.
 */
package com.syvetor.yyw.deskcomponent;

import android.appwidget.AppWidgetProvider;

public abstract class BaseAppWidgetProvider extends AppWidgetProvider {

    public static final String ACTION_UPDATE_BUBBLE = "com.syvetor.yyw.action.UPDATE_BUBBLE";
}

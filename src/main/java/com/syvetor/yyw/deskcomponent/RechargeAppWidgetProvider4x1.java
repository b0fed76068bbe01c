/*
 * Builds the 4x1 widget's views with two click targets, each launching WidgetPolytechnicActivity
 * with its own action, and pushes them to every placed instance of this provider.
 */
package com.syvetor.yyw.deskcomponent;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.syvetor.vipgift.StringDecoder;
import com.syvetor.yyw.R;

public class RechargeAppWidgetProvider4x1 extends BaseAppWidgetProvider {

    /**
     * Distinct request codes keep the body and bubble PendingIntents from being treated as the
     * same one.
     */
    private static final int REQUEST_BODY = 4101;
    private static final int REQUEST_BUBBLE = 4102;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Ignores appWidgetIds and refreshes all instances through the static path that outside
        // callers also use.
        updateWidget(context);
    }

    public static void updateWidget(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        int[] ids = manager.getAppWidgetIds(new ComponentName(context, RechargeAppWidgetProvider4x1.class));

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.yyw_widget_4x1);
        // The body action is produced at runtime by StringDecoder.
        views.setOnClickPendingIntent(R.id.yyw_widget_body,
                pendingIntent(context, REQUEST_BODY, StringDecoder.decode(new byte[]{}, new byte[]{})));
        views.setOnClickPendingIntent(R.id.yyw_widget_bubble,
                pendingIntent(context, REQUEST_BUBBLE, ACTION_UPDATE_BUBBLE));

        manager.updateAppWidget(ids, views);
    }

    private static PendingIntent pendingIntent(Context context, int requestCode, String action) {
        Intent intent = new Intent(context, WidgetPolytechnicActivity.class);
        intent.setAction(action);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_IMMUTABLE is required for apps targeting Android 12 or later; FLAG_UPDATE_CURRENT
        // refreshes an existing matching PendingIntent.
        return PendingIntent.getActivity(context, requestCode, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }
}

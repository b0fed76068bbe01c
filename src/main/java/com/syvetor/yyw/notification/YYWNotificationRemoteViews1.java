/*
 * Builds a custom notification layout with three buttons, each of which opens
 * YYWNotificationPolytechnicActivity with its own decoded action. For each button, the constructor
 * creates an explicit intent and derives a request code from the hash of a decoded string. It
 * wraps them in a PendingIntent with FLAG_UPDATE_CURRENT and binds it to the button. The
 * constructor and updatePadding apply the same restricted-device rule to the padding view.
 */
package com.syvetor.yyw.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.syvetor.basis.callback.Callback;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.DeviceUtils;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.yyw.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

/**
 * 自定义远程图1
 */
public class YYWNotificationRemoteViews1 extends IYYWNotificationRemoteViews {

    /**
     * Decoded once during class initialization, since the field is static final.
     */
    static final String FIRST_ACTION =StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    static final  String SECOND_ACTION = StringDecoder.decode(new byte[]{},new byte[]{});

    static final String THIRD_ACTION = StringDecoder.decode(new byte[]{},new byte[]{});

    public YYWNotificationRemoteViews1(Context context) {
        super(context.getPackageName(), R.layout.hh_yyw_notification_view_1);

        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setClass(AppContextHolder.getContext(), YYWNotificationPolytechnicActivity.class);

        // A PendingIntent with the same request code and a matching intent is updated in place
        // because of FLAG_UPDATE_CURRENT, rather than being created again.
        int requestCode = StringDecoder.decode(new byte[]{}, new byte[]{}).hashCode();
        // The tracking hooks run both before and after getActivity, so the click tracker can link
        // the PendingIntent to its request code, intent and flags.
        PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pdintent = PendingIntent.getActivity(context,
                requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pdintent, context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        setOnClickPendingIntent(R.id.iv_l_btn, pdintent);

        intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setClass(AppContextHolder.getContext(), YYWNotificationPolytechnicActivity.class);
        requestCode = StringDecoder.decode(new byte[]{}, new byte[]{}).hashCode();
        PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        pdintent = PendingIntent.getActivity(context,
                requestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pdintent, context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        setOnClickPendingIntent(R.id.iv_m_btn, pdintent);

        intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setClass(AppContextHolder.getContext(), YYWNotificationPolytechnicActivity.class);
        requestCode = StringDecoder.decode(new byte[]{}, new byte[]{}).hashCode();
        PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        pdintent = PendingIntent.getActivity(
                context,
                requestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pdintent, context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        setOnClickPendingIntent(R.id.iv_r_btn, pdintent);

        // Restricted devices pass 8 and all other devices pass 0, calling a decoded method name on
        // b_padding.
        if (DeviceUtils.isRestricted()) {
            setInt(R.id.b_padding,StringDecoder.decode(new byte[]{},new byte[]{}), 8);
        }
        else{
            setInt(R.id.b_padding,StringDecoder.decode(new byte[]{},new byte[]{}), 0);
        }
    }

    /**
     * Reapplies the constructor's padding rule so an existing view can follow later device-state
     * changes. It then calls the callback synchronously with an empty string, so callback must not
     * be null.
     */
    @Override
    public void updatePadding(Callback<String> callback) {
        if (DeviceUtils.isRestricted()) {
            setInt(R.id.b_padding,StringDecoder.decode(new byte[]{},new byte[]{}), 8);
        }
        else{
            setInt(R.id.b_padding,StringDecoder.decode(new byte[]{},new byte[]{}), 0);
        }
        callback.onCallback("");
    }
}

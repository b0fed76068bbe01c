/*
 * Base for permission-prompt activities that report the outcome through one static callback and
 * remember a location denial in MMKV. onCreate reads the request type from the launching intent,
 * and subclasses choose a flow from it. allowAndFinish and rejectAndFinish close the screen
 * without animation and then notify the callback. The time stored by saveLocationDenied makes
 * locationHasDenied return true for the following day, so callers can skip prompting.
 */
package com.syvetor.wifi.permission;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.syvetor.basis.base.activity.BaseActivity;
import com.syvetor.basis.utils.MmkvUtils;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

public abstract class CheckPermissionBaseActivity extends BaseActivity {
    /**
     * MMKV instance id shared by the denial time and forever keys.
     */
    private static final String MMKV_ID = StringDecoder.decode(new byte[]{}, new byte[]{});

    protected static final String REQUEST_PERMISSION_TYPE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String PERMISSION_DENIED_TIME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String PERMISSION_DENIED_FOREVER = StringDecoder.decode(new byte[]{}, new byte[]{});


    protected static boolean locationHasDenied() {
        // Reads 0 when nothing was saved, so the elapsed time is far above a day and the result is
        // false; a denial saved at 10:00 yields true until 10:00 the next day.
        long time = MmkvUtils.getInstance().getMmkv(MMKV_ID).decodeLong(PERMISSION_DENIED_TIME, 0);
        // a denial is remembered for one day
        return System.currentTimeMillis() - time < 24 * 60 * 60 * 1000;
    }

    protected static void saveLocationDenied(boolean deniedForever) {
        MMKV mmkv = MmkvUtils.getInstance().getMmkv(MMKV_ID);
        mmkv.encode(PERMISSION_DENIED_TIME, System.currentTimeMillis());
        // Only the timestamp is read back by locationHasDenied.
        mmkv.encode(PERMISSION_DENIED_FOREVER, deniedForever);
    }

    public static final String[] LOCATION_PERMISSION = {};

    /**
     * Static so code outside the activity can hand the callback over before launching it.
     */
    protected static PermissionCallback sPermissionCallback;

    public interface PermissionCallback {

        void onAllowed();

        void onRejected();
    }

    public interface RequestType {
        int LOCATION = 1;
    }

    protected int mRequestPermissionType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 0, which matches no RequestType constant.
        mRequestPermissionType = getIntent().getIntExtra(REQUEST_PERMISSION_TYPE, 0);
    }

    @Override
    protected boolean isNeedTranslateBar() {
        return false;
    }

    public void allowAndFinish() {
        // finish runs before the callback is notified.
        finish();
        if (sPermissionCallback != null) {
            sPermissionCallback.onAllowed();
        }
    }

    public void rejectAndFinish() {
        finish();
        if (sPermissionCallback != null) {
            sPermissionCallback.onRejected();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Zero resources suppress the exit animation.
        overridePendingTransition(0, 0);
    }

}

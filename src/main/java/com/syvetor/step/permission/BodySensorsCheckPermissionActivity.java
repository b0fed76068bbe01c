/*
 * Checks and requests a set of body-sensor permissions behind a static entry point, and stores
 * denials in an MMKV store so the user is not asked again within a day.
 * requestBodySensorsPermission answers at once when the permissions are granted or were denied in
 * the last 24 hours. Otherwise it stores the caller's callback in a static field and starts this
 * activity. onCreate repeats both checks and, if a prompt is still needed, shows an explanation
 * layout and asks the system. Each reported outcome clears the stored callback and finishes, and a
 * second request made while one is pending is merged into the stored callback.
 */
package com.syvetor.step.permission;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.basis.base.activity.BaseFullScreenActivity;
import com.syvetor.basis.utils.thread.ThreadUtils;
import com.syvetor.basis.utils.MmkvUtils;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.step.R;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import java.util.List;

public class BodySensorsCheckPermissionActivity extends BaseFullScreenActivity {
    /**
     * Chosen once, from the SDK level, in requestBodySensorsPermission. onCreate gets past its
     * null check only after that method has set both this field and the callback.
     */
    private static String[] permission;
    /**
     * Static link between requestBodySensorsPermission and the activity instance; null means no
     * request is pending. Every path that reports a result sets it back to null, and finish clears
     * it as well.
     */
    protected static BodySensorsPermissionCallback sPermissionCallback;

    private static final String MMKV_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String PERMISSION_DENIED_TIME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String PERMISSION_DENIED_FOREVER = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Permission list used below API 29.
     */
    private static final String[] BODY_SENSORS_PERMISSION =
            {
            };

    /**
     * Permission list used on API 29 (Android Q) and above.
     */
    private static final String[] BODY_SENSORS_PERMISSION_29 =
            {
            };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no pending request there is no one to report to, so the activity closes without
        // showing anything.
        if(sPermissionCallback == null){
            finish();
            return;
        }

        // The state may have changed between the static check and this activity starting, so it is
        // checked again before any UI is shown.
        if(PermissionUtils.isGranted(permission)){
            sPermissionCallback.onGranted();
            sPermissionCallback = null;
            finish();
        }else if(bodySensorsHasDenied()){
            sPermissionCallback.onDenied();
            sPermissionCallback = null;
            finish();
        }else{
            handleBodySensors();
        }


    }

    private void handleBodySensors() {
        setContentView(R.layout.step_body_sensors_permission_location_permission_statement);
        TextView textView = findViewById(R.id.permission_location);
        SpannableString ss = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // End index 5 is exclusive, so the first five characters are bold.
        // SPAN_INCLUSIVE_INCLUSIVE makes text inserted at either edge of the span bold too.
        ss.setSpan(new StyleSpan(Typeface.BOLD), 0, 5,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(ss);
        ThreadUtils.post(() -> PermissionUtils.permission(permission)
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
                        // Both branches store the denial time, so bodySensorsHasDenied suppresses
                        // further prompts for a day. The stored flag records whether any
                        // permission was denied permanently, and both branches report onDenied.
                        if (permissionsDeniedForever.isEmpty()){
                            saveBodySensorsDenied(false);
                            sPermissionCallback.onDenied();
                            sPermissionCallback = null;
                            finish();
                        }else{
                            saveBodySensorsDenied(true);
                            sPermissionCallback.onDenied();
                            sPermissionCallback = null;
                            finish();
                        }

                    }

                    @Override
                    public void onGranted(@NonNull List<String> permissionsGranted) {
                        sPermissionCallback.onGranted();
                        sPermissionCallback = null;
                        finish();
                    }
                }).request());




    }

    /**
     * True when the last stored denial is under 24*60*60*1000 = 86,400,000 ms old. With no saved
     * time the default 0 makes the difference the whole epoch time, far above a day, so the result
     * is false.
     */
    protected static boolean bodySensorsHasDenied(){
        //拒绝一天后再问
        long deniedTime = MmkvUtils.getInstance().getMmkv(MMKV_ID).decodeLong(PERMISSION_DENIED_TIME, 0L);
        return System.currentTimeMillis() - deniedTime < (24 * 60 * 60 * 1000);
    }

    /**
     * If a request is already pending, the new callback is wrapped behind the old one so both hear
     * the single outcome in order of arrival, and no second activity is started.
     */
    public static void requestBodySensorsPermission(BodySensorsPermissionCallback callback){
        if(sPermissionCallback != null){
            BodySensorsPermissionCallback pendingCallback = sPermissionCallback;
            sPermissionCallback = new BodySensorsPermissionCallback() {
                @Override
                public void onGranted() {
                    pendingCallback.onGranted();
                    callback.onGranted();
                }

                @Override
                public void onDenied() {
                    pendingCallback.onDenied();
                    callback.onDenied();
                }
            };
            return;
        }

        // Picked on the first call and kept in the static field for later calls and for onCreate.
        if(permission == null){
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                permission = BODY_SENSORS_PERMISSION_29;
            }else {
                permission = BODY_SENSORS_PERMISSION;
            }
        }

        // Answers synchronously when no prompt is needed. Only the last branch stores the callback
        // and launches the activity.
        if(PermissionUtils.isGranted(permission)){
            callback.onGranted();
        }else if(bodySensorsHasDenied()){
            callback.onDenied();
        }else{
            sPermissionCallback = callback;
            Intent intent = new Intent(AppContextHolder.getContext(), BodySensorsCheckPermissionActivity.class);
            // Starting an activity from a non-activity Context needs FLAG_ACTIVITY_NEW_TASK, and
            // the context here comes from AppContextHolder rather than an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContextHolder.getContext().startActivity(intent);
        }

    }

    /**
     * Records the time of the denial, which bodySensorsHasDenied reads, and whether the denial was
     * permanent.
     */
    protected static void saveBodySensorsDenied(boolean denied){
        MMKV mmkv = MmkvUtils.getInstance().getMmkv(MMKV_ID);
        mmkv.encode(PERMISSION_DENIED_TIME,System.currentTimeMillis());
        mmkv.encode(PERMISSION_DENIED_FOREVER,denied);
    }


    @Override
    public void finish() {
        super.finish();
        // Clearing the callback here covers every exit, including paths that finish without
        // reporting, so a later request starts fresh.
        sPermissionCallback = null;
    }

    public interface BodySensorsPermissionCallback{
        void onGranted();

        void onDenied();
    }
}

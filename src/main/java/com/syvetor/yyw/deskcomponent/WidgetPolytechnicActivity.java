/*
 * Turns home-screen widget clicks into app actions, then closes itself without showing any
 * content. onCreate makes the status bar transparent and hands the incoming intent to
 * TaskExecutor, where its action string picks one branch. Most branches set the shared static
 * flags, decide whether this is a cold start, and wait for ColdStartHelper.runAfterInit. The
 * callback then records a source in SourcePrefs and, unless the widget provider intercepts the
 * action, dispatches a page event and opens an ad page or the main page. After any branch, a
 * config switch request may start TaskManager.
 */
package com.syvetor.yyw.deskcomponent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.syvetor.basis.event.PageEventDispatcher;
import com.syvetor.basis.base.activity.BaseActivity;
import com.syvetor.basis.callback.ResultCallback;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.utils.AppLaunchUtils;
import com.syvetor.basis.utils.StatusBarUtils;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.TaskExecutor;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.yyw.prefs.WidgetPrefs;
import com.syvetor.yyw.prefs.SourcePrefs;
import com.syvetor.yyw.utils.ColdStartHelper;
import com.syvetor.yyw.utils.BubbleUpdater;
import com.syvetor.yyw.utils.PageNavigator;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WidgetPolytechnicActivity extends BaseActivity {

    /**
     * Set to true by each branch that leads into the app. It is never set by the bubble or scan
     * branches, and it is never reset here; other code reads it because it is static.
     */
    public static boolean launchAppByClickWidget;
    /**
     * Cleared by every branch except the bubble update; nothing in this class sets it to true.
     */
    public static boolean needHotStartAdPage;

    /**
     * Builds a one-entry JSON object from two decoded strings and passes its text to
     * PageEventDispatcher. If put throws, the trace is printed and the empty object's text is
     * still dispatched.
     */
    public static void goToBigWheel(){
        JSONObject jsonObject = new JSONObject();
        try {
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e){
            e.printStackTrace();
        }
        PageEventDispatcher.getInstance().dispatch(jsonObject.toString());
    }

    /**
     * Same shape as goToBigWheel, with its own decoded key/value pair, so the dispatcher receives
     * a different event.
     */
    public static void goToGetRedPocket(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e){
            e.printStackTrace();
        }
        PageEventDispatcher.getInstance().dispatch(jsonObject.toString());
    }

    /**
     * Checks a decoded package name; if it is not installed, shows a short toast. Otherwise it
     * starts that package's launch intent, adding a boolean extra when the intent is non-null.
     */
    public static void goToScanPage(Context context){
        if (!AppUtils.isAppInstalled(StringDecoder.decode(new byte[]{}, new byte[]{}))){
            ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            try {
                Intent zfbIntent = context.getPackageManager().getLaunchIntentForPackage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (zfbIntent!=null){
                    zfbIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                }
                // Any exception thrown while getting or starting the intent is swallowed by the
                // empty catch, so the caller gets no signal either way.
                context.startActivity(zfbIntent);
            } catch (Exception e){
            }
        }
    }

    /**
     * Builds an intent from a decoded action and a parsed decoded URI instead of a package launch
     * intent. Unlike goToScanPage, an exception from startActivity, such as
     * ActivityNotFoundException, is not caught here.
     */
    private void gotoZfbScanPage(){
        if (!AppUtils.isAppInstalled(StringDecoder.decode(new byte[]{}, new byte[]{}))){
            ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        Intent i = new Intent();
        i.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
        i.setData(uri);
        startActivity(i);
    }

    // Cold start: no other activity is alive, or the only one left is this activity.
    private boolean isColdStartUp(){

        // ActivityUtils keeps its own list of live activities; this list is the only input to the
        // decision below.
        List<Activity> activities = ActivityUtils.getActivityList();

        StringDecoder.decode(new byte[]{}, new byte[]{});
        if (activities == null) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            activities.size();
        }

        // Trace: a null list gives true, and so does a size of 0. Size 1 holding this activity
        // gives true, size 1 holding another activity gives false, and size 2 or more gives false.
        return (activities == null || activities.size() < 2)
                && (activities == null || activities.size() != 1 || activities.get(0) == this);
    }

    /**
     * On a cold start, relaunches the app by its own package name through AppLaunchUtils with the
     * application context. On a warm start, routes through ARouter to a decoded path, but only
     * when CashProvider says the top activity is not the cash page.
     */
    public static void openAdPageInternal(boolean isColdStart){

        if (isColdStart) {
            AppLaunchUtils.launch(AppContextHolder.getContext(), AppUtils.getAppPackageName());
        } else {
            if (!ComponentManager.Companion.getInstance().getCashProvider().isCashPage(ActivityUtils.getTopActivity())) {
                ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).navigation();
            }
        }
    }

    /**
     * Runs the runnable on the calling thread and does nothing for null; every caller in this
     * class passes a non-null lambda.
     */
    private static void runIfNotNull(Runnable runnable){
        if (runnable == null){
            return;
        }

        runnable.run();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Applied before anything else, since the activity finishes at once and should not flash
        // an opaque bar.
        StatusBarUtils.setTransparent(this);
        // All intent handling and the config request run inside this lambda; it reads getIntent()
        // and passes this activity as a context.
        TaskExecutor.Companion.execute(() -> {

            // With no intent, every branch is skipped but the config switch request below still
            // runs.
            if (getIntent() != null) {
                String action = getIntent().getAction();

                // Refresh-only branch: it posts UpdateBubbleEvent to EventBus subscribers, updates
                // the bubble, and marks both WidgetPrefs and the launch tracker for refresh. It
                // leaves both static flags untouched and opens no page.
                if (BaseAppWidgetProvider.ACTION_UPDATE_BUBBLE.equals(action)) {

                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});

                    EventBus.getDefault().post(new com.syvetor.yyw.event.UpdateBubbleEvent());
                    BubbleUpdater.update();
                    WidgetPrefs.setNeedRefresh(true);
                    com.syvetor.yyw.launch.WidgetLaunchTracker.markRefresh(true);

                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    // The flags are set before the cold-start check and before the asynchronous
                    // callback, so readers see them as soon as initialisation finishes.
                    needHotStartAdPage = false;
                    launchAppByClickWidget = true;
                    // Computed once here and captured by the callback, so the decision reflects
                    // the activity list at click time, not when init completes.
                    boolean isColdStart = isColdStartUp();

                    ColdStartHelper.INSTANCE.runAfterInit(isColdStart, new ResultCallback<Boolean>() {
                        @Override
                        public void onResult(Boolean result){

                            // Only this branch records the click with the launch tracker and
                            // redraws the 4x1 widget; both happen before the intercept check, so
                            // they run even when the action is intercepted.
                            com.syvetor.yyw.launch.WidgetLaunchTracker.onWidgetClick();
                            RechargeAppWidgetProvider4x1.updateWidget(AppContextHolder.getContext());

                            runIfNotNull(() -> {
                                SourcePrefs.source = StringDecoder.decode(new byte[]{}, new byte[]{});
                                // If the widget provider consumes the action, no page is opened;
                                // only the source value set above remains.
                                if (!ComponentManager.Companion.getInstance().getWidgetProvider().interceptAction(action)){
                                    openAdPageInternal(isColdStart);
                                }
                            });
                        }
                    });

                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    needHotStartAdPage = false;
                    // Scan branch: no cold-start check and no init wait; launchAppByClickWidget is
                    // left unchanged.
                    goToScanPage(this);

                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)){
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    needHotStartAdPage = false;
                    launchAppByClickWidget = true;
                    boolean isColdStart = isColdStartUp();

                    ColdStartHelper.INSTANCE.runAfterInit(isColdStart, new ResultCallback<Boolean>() {
                        @Override
                        public void onResult(Boolean result){

                            runIfNotNull(() -> {
                                SourcePrefs.source = StringDecoder.decode(new byte[]{}, new byte[]{});
                                if (!ComponentManager.Companion.getInstance().getWidgetProvider().interceptAction(action)){
                                    // The page event is dispatched before the ad page opens.
                                    goToBigWheel();
                                    openAdPageInternal(isColdStart);
                                }
                            });
                        }
                    });

                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)){
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    needHotStartAdPage = false;
                    launchAppByClickWidget = true;
                    boolean isColdStart = isColdStartUp();

                    ColdStartHelper.INSTANCE.runAfterInit(isColdStart, new ResultCallback<Boolean>() {
                        @Override
                        public void onResult(Boolean result){
                            runIfNotNull(() -> {
                                SourcePrefs.source = StringDecoder.decode(new byte[]{}, new byte[]{});
                                if (!ComponentManager.Companion.getInstance().getWidgetProvider().interceptAction(action)){
                                    // Same flow as the big-wheel branch, but it dispatches the
                                    // goToGetRedPocket event.
                                    goToGetRedPocket();
                                    openAdPageInternal(isColdStart);
                                }
                            });
                        }
                    });

                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)){
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    needHotStartAdPage = false;
                    launchAppByClickWidget = true;
                    ColdStartHelper coldStartHelper = ColdStartHelper.INSTANCE;
                    // Unlike the other branches, the cold-start decision comes from
                    // ColdStartHelper.isColdStart instead of isColdStartUp.
                    boolean isColdStart = coldStartHelper.isColdStart(this);
                    coldStartHelper.runAfterInit(isColdStart, new ResultCallback<Boolean>(){

                        @Override
                        public void onResult(Boolean result){
                            runIfNotNull(() -> {
                                SourcePrefs.source = StringDecoder.decode(new byte[]{}, new byte[]{});
                                if (!ComponentManager.Companion.getInstance().getWidgetProvider().interceptAction(action)){

                                    // Trace: a cold start, or a warm start with the cash page on
                                    // top, calls openMain(false, false). Any other warm start
                                    // calls openMain(true, false).
                                    if (isColdStart) {
                                        PageNavigator.instance.openMain(false, false);
                                        // Returns only from the lambda, skipping the warm-start
                                        // checks.
                                        return;
                                    }
                                    if (ComponentManager.Companion.getInstance().getCashProvider().isCashPage(ActivityUtils.getTopActivity())) {
                                        PageNavigator.instance.openMain(false, false);
                                    } else {
                                        PageNavigator.instance.openMain(true, false);
                                    }
                                }
                            });
                        }
                    });

                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    needHotStartAdPage = false;
                    launchAppByClickWidget = true;
                    boolean isColdStart = isColdStartUp();

                    ColdStartHelper.INSTANCE.runAfterInit(isColdStart, new ResultCallback<Boolean>() {
                        @Override
                        public void onResult(Boolean result){
                            runIfNotNull(() -> {
                                SourcePrefs.source = StringDecoder.decode(new byte[]{}, new byte[]{});
                                if (!ComponentManager.Companion.getInstance().getWidgetProvider().interceptAction(action)){
                                    // Same red-pocket event and ad page as the earlier branch;
                                    // only the decoded action and source value differ.
                                    goToGetRedPocket();
                                    openAdPageInternal(isColdStart);
                                }
                            });
                        }
                    });

                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    needHotStartAdPage = false;
                    launchAppByClickWidget = true;
                    boolean isColdStart = isColdStartUp();

                    ColdStartHelper.INSTANCE.runAfterInit(isColdStart, new ResultCallback<Boolean>() {
                        @Override
                        public void onResult(Boolean result){
                            runIfNotNull(() -> {
                                SourcePrefs.source = StringDecoder.decode(new byte[]{}, new byte[]{});
                                if (!ComponentManager.Companion.getInstance().getWidgetProvider().interceptAction(action)){
                                    // A third action that ends in the red-pocket event and ad
                                    // page, again with its own source value.
                                    goToGetRedPocket();
                                    openAdPageInternal(isColdStart);
                                }
                            });
                        }
                    });
                }
            }

            // Runs for every intent, including null and unmatched actions. TaskManager starts with
            // argument 1 only when the switch result is true.
            com.syvetor.yyw.config.ConfigManager.getInstance().requestSwitch(new ResultCallback<Boolean>() {
                @Override
                public void onResult(Boolean result) {
                    if(result){
                        com.syvetor.yyw.task.TaskManager.Companion.getInstance().start(1);
                    }
                }
            });

        });
        // Called on the main thread right after execute returns; the activity never shows content
        // of its own.
        finish();
    }
}

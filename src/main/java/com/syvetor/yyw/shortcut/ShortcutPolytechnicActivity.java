/*
 * Serves as a trampoline for home-screen shortcuts: it matches the intent's action, sets static
 * launch flags that other code can read, and routes to a destination page. The matching runs in a
 * task posted through ThreadUtils. Most actions first call AsyncCheckManager.checkAsync with the
 * current user id, and its callback opens the target page. Three actions lead to
 * UninstallActivity, one to the red-pocket page, one to the main page and one to a test entry. The
 * activity finishes itself once dispatch returns.
 */
package com.syvetor.yyw.shortcut;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.base.activity.BaseActivity;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.utils.AccountUtils;
import com.syvetor.basis.utils.thread.ThreadUtils;
import com.syvetor.basis.callback.ResultCallback;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.yyw.track.AdPageConfig;
import com.syvetor.yyw.prefs.SourcePrefs;
import com.syvetor.yyw.activity.RedPocketReceivedActivity;
import com.syvetor.yyw.manger.AsyncCheckManager;
import com.syvetor.yyw.utils.PageNavigator;

public class ShortcutPolytechnicActivity extends BaseActivity {

    /**
     * Action strings are decoded once at class load, and a shortcut intent must carry one of these
     * exact values for onCreate to match it.
     */
    public static final String ACTION_CLICK_SHORTCUT_UNINSTALL = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String ACTION_CLICK_SHORTCUT_DELETE = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String ACTION_CLICK_SHORTCUT_REMOVE = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String ACTION_CLICK_SHORTCUT_TEST = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String ACTION_CLICK_SHORTCUT_REDPACK = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String ACTION_CLICK_SHORTCUT_WITHDRAW = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String SHORTCUT_EXTRA = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String SHORTCUT_EXTRA_FIRST_IN = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * These process-wide flags are written by onCreate and stay set afterward. Only the withdraw
     * action sets isNoNeedSplashScreenA2 and isNeedLaunchAdPage to true, and no path here resets
     * launchAppByShortcut to false.
     */
    public static boolean launchAppByShortcut = false;
    public static boolean isNoNeedSplashScreenA2 = false;
    public static boolean isNeedLaunchAdPage = false; //跳转广告页

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // A null intent carries no action, so the activity closes without changing any flag.
        if (intent == null) {
            finish();
            return;
        }
        // Both the matching and finish run inside the posted task, so the activity stays open
        // until the task runs. finish does not wait for the checkAsync callback to have been
        // called.
        ThreadUtils.post(() -> {
            if (ACTION_CLICK_SHORTCUT_UNINSTALL.equals(intent.getAction())) {
                isNeedLaunchAdPage = false;
                launchAppByShortcut = true;
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                // Any open UninstallActivity is closed first, so the start in the callback below
                // opens a new instance instead of returning to the old one.
                checkFinishUninstallActivity();
                AsyncCheckManager.getInstance().checkAsync(StringDecoder.decode(new byte[]{}, new byte[]{}), AccountUtils.getInstance().getUserId(), new ResultCallback<Boolean>() {
                    @Override
                    public void onResult(Boolean value) {
                        Intent intent = new Intent(ShortcutPolytechnicActivity.this, UninstallActivity.class);
                        // The three uninstall-style branches differ only in their decoded strings,
                        // including the UNINSTALL_ENTER_TYPE extra passed here.
                        intent.putExtra(UninstallActivity.UNINSTALL_ENTER_TYPE, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        startActivityInternal(intent);
                    }
                });
            } else if (ACTION_CLICK_SHORTCUT_DELETE.equals(intent.getAction())) {
                isNeedLaunchAdPage = false;
                launchAppByShortcut = true;
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                checkFinishUninstallActivity();
                AsyncCheckManager.getInstance().checkAsync(StringDecoder.decode(new byte[]{}, new byte[]{}), AccountUtils.getInstance().getUserId(), new ResultCallback<Boolean>() {
                    @Override
                    public void onResult(Boolean value) {
                        Intent intent = new Intent(ShortcutPolytechnicActivity.this, UninstallActivity.class);
                        intent.putExtra(UninstallActivity.UNINSTALL_ENTER_TYPE, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        startActivityInternal(intent);
                    }
                });
            } else if (ACTION_CLICK_SHORTCUT_REMOVE.equals(intent.getAction())) {
                isNeedLaunchAdPage = false;
                launchAppByShortcut = true;
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                checkFinishUninstallActivity();
                AsyncCheckManager.getInstance().checkAsync(StringDecoder.decode(new byte[]{}, new byte[]{}), AccountUtils.getInstance().getUserId(), new ResultCallback<Boolean>() {
                    @Override
                    public void onResult(Boolean value) {
                        Intent intent = new Intent(ShortcutPolytechnicActivity.this, UninstallActivity.class);
                        intent.putExtra(UninstallActivity.UNINSTALL_ENTER_TYPE, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        startActivityInternal(intent);
                    }
                });
            } else if (ACTION_CLICK_SHORTCUT_REDPACK.equals(intent.getAction())) {
                // Unlike the uninstall branches, this one closes no open UninstallActivity.
                isNeedLaunchAdPage = false;
                launchAppByShortcut = true;
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                AsyncCheckManager.getInstance().checkAsync(StringDecoder.decode(new byte[]{}, new byte[]{}), AccountUtils.getInstance().getUserId(), new ResultCallback<Boolean>() {
                    @Override
                    public void onResult(Boolean value) {
                        // The ad page source, the entry and SourcePrefs.source are all set before
                        // navigate is called, so they are already in place when the red-pocket
                        // intent is dispatched.
                        AdPageConfig.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        AdPageConfig.setEntry(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        SourcePrefs.source = StringDecoder.decode(new byte[]{}, new byte[]{});
                        PageNavigator.instance.navigate(RedPocketReceivedActivity.Companion.createIntent());
                    }
                });
            } else if (ACTION_CLICK_SHORTCUT_WITHDRAW.equals(intent.getAction())) {
                // Only this branch sets all three flags to true. openMain(false, false) then opens
                // the main page once the check calls back.
                isNeedLaunchAdPage = true;
                isNoNeedSplashScreenA2 = true;
                launchAppByShortcut = true;
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                AsyncCheckManager.getInstance().checkAsync(StringDecoder.decode(new byte[]{}, new byte[]{}), AccountUtils.getInstance().getUserId(), new ResultCallback<Boolean>() {
                    @Override
                    public void onResult(Boolean value) {
                        SourcePrefs.source = StringDecoder.decode(new byte[]{}, new byte[]{});
                        PageNavigator.instance.openMain(false, false);
                    }
                });
            } else if (ACTION_CLICK_SHORTCUT_TEST.equals(intent.getAction())) {
                // The test action sets none of the static flags and skips the async check, opening
                // the user provider's test entry directly.
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                ComponentManager.Companion.getInstance().getUserProvider().openTest();
            } else {
                // Unmatched actions, including a null action since each equals call then returns
                // false, end up here. They open nothing and only build a string.
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String s = StringDecoder.decode(new byte[]{}, new byte[]{}) + getIntent();
            }
            finish();
        });

    }

    private void checkFinishUninstallActivity() {
        // Closes any live UninstallActivity instances held by the utility library's activity
        // stack.
        ActivityUtils.finishActivity(UninstallActivity.class);
    }

    private void startActivityInternal(Intent intent) {
        // Each start through this helper overwrites SourcePrefs.source first, so the uninstall
        // page always opens with this value set.
        SourcePrefs.source = StringDecoder.decode(new byte[]{}, new byte[]{});
        startActivity(intent);
    }
}

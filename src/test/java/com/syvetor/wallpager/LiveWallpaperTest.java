/*
 * Robolectric tests for the live wallpaper flow. They cover the wallpaper permission page driven
 * by the picker result, the config's drag-back delay, the review check page, the
 * ReviewLiveWallpaperService engine, the splash screen and the switcher. Callbacks are dynamic
 * proxies that log each method name into calls, so the assertions compare call order. open stores
 * a JSON config and starts the check page. finishPicker feeds a picker result back to the page.
 * setOwnWallpaper makes this app's service the current wallpaper.
 */
package com.syvetor.wallpager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.graphics.Canvas;
import android.graphics.Point;
import android.preference.PreferenceManager;
import android.view.SurfaceHolder;

import com.syvetor.basis.utils.ConfigHolder;
import com.syvetor.step.permission.WallPagerReviewCheckPermissionActivity;
import com.syvetor.yyw.activity.ShowSplashScreenActivity;
import com.syvetor.yyw.activity.YYWTransparentActivity;
import com.syvetor.yyw.permission.WallPagerCheckPermissionActivity;
import com.syvetor.yyw.wallpager.WallpaperSwitcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();

    @Test
    public void pickerResultTellsIfOwnWallpaperIsSet() {
        finishPicker(open("{}"));
        // With no wallpaper set, the result ends in onWallpaperNotSet after the show, start,
        // resume and before-finish steps.
        assertEquals(List.of("onWallpaperSettingShow", "onWallpaperSettingStarted", "onPageResume",
                "onBeforeFinish", "onWallpaperNotSet"), calls);
        setOwnWallpaper();
        finishPicker(open("{}"));
        // The second run adds five more calls, at indexes 5 to 9, so index 9 is its last call: the
        // wallpaper-set result.
        assertEquals("onWallpaperSet", calls.get(9));
    }

    @Test
    public void dragBackTimerNeedsTwoNumbers() {
        // A delay list with a single number is expected not to start the drag-back timer; only the
        // two-number list below does.
        open("{\"drag_back_show_ad_delay\":[1000]}");
        open("{\"drag_back_show_ad_delay\":[1000,500]}");
        // Clearing earlier starts leaves only what the timer launches.
        shadowOf(app).clearNextStartedActivities();
        // Two seconds covers both 1000 and 500 ms, even summed, so the timer fires once. That
        // gives one SplashAdManager log and one splash start.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(1, ShadowLog.getLogsForTag("SplashAdManager").size());
        assertStarted(ShowSplashScreenActivity.class);
    }

    @Test
    public void reviewAnswersByTheSameCheck() {
        for (int i = 0; i < 2; i++) {
            // The first pass runs before any own wallpaper is set, so it answers onDenied. The
            // setOwnWallpaper call at the end of that pass makes the second pass answer onGranted.
            WallPagerReviewCheckPermissionActivity.checkPermission(record(WallPagerReviewCheckPermissionActivity.WallPagerReviewPermissionCallback.class));
            finishPicker(started(WallPagerReviewCheckPermissionActivity.class));
            setOwnWallpaper();
        }
        assertEquals(List.of("onDenied", "onGranted"), calls);
    }

    @Test
    public void engineSurfaceCallbacksDrawReview() {
        var service = Robolectric.buildService(ReviewLiveWallpaperService.class).get();
        // A holder whose lockCanvas returns a real Canvas and whose posts are counted in calls.
        var holder = new ShadowSurfaceView.FakeSurfaceHolder() {
            public Canvas lockCanvas() {
                return new Canvas();
            }

            public void unlockCanvasAndPost(Canvas canvas) {
                calls.add("post");
            }
        };
        // Robolectric's own engine surface gives no canvas
        var engine = service.new ReviewEngine(service) {
            public SurfaceHolder getSurfaceHolder() {
                return holder;
            }
        };
        // This create, surface created, changed, destroyed and visible sequence is expected to
        // post exactly two frames.
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, 0, 8, 8);
        engine.onSurfaceDestroyed(holder);
        engine.onVisibilityChanged(true);
        assertEquals(2, calls.size());
        // The engine is expected to leave behind a review thumbnail that is the size of the full
        // screen.
        var thumbnail = WallpaperReviewHelper.getInstance().getReviewThumbnail();
        var screen = app.getResources().getDisplayMetrics();
        assertEquals(new Point(screen.widthPixels, screen.heightPixels), new Point(thumbnail.getWidth(), thumbnail.getHeight()));
    }

    @Test
    public void splashRunsCallbackAndSwitcherOpensPage() {
        ShowSplashScreenActivity.start(null, () -> calls.add("run"));
        // After create and start, the callback must not have run yet.
        var page = Robolectric.buildActivity(ShowSplashScreenActivity.class, shadowOf(app).getNextStartedActivity()).create().start();
        assertTrue(calls.isEmpty());
        // After resume, pause and resume, the page must be finishing and the callback must have
        // run exactly once.
        assertTrue(page.resume().pause().resume().get().isFinishing());
        assertEquals(List.of("run"), calls);
        // YYWTransparentActivity is expected to finish itself during create.
        assertTrue(Robolectric.buildActivity(YYWTransparentActivity.class).create().get().isFinishing());
        WallpaperSwitcher.Companion.getInstance().switchWallpaper();
        assertStarted(WallPagerCheckPermissionActivity.class);
    }

    private Activity open(String config) {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(ConfigHolder.CONFIG_KEY, config).commit();
        WallPagerCheckPermissionActivity.checkPermission(false, record(WallPagerCheckPermissionActivity.WallpaperPermissionCallback.class));
        return started(WallPagerCheckPermissionActivity.class);
    }

    private <T> T record(Class<T> type) {
        // The handler logs the method name. Because add returns true, the ternary yields null
        // either way, so every proxied method returns null.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> calls.add(m.getName()) ? null : null));
    }

    private Activity started(Class<? extends Activity> page) {
        // Takes the next intent the application started and builds that activity with a full
        // setup.
        return Robolectric.buildActivity(page, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private void assertStarted(Class<?> page) {
        assertEquals(new ComponentName(app, page), shadowOf(app).getNextStartedActivity().getComponent());
    }

    private void finishPicker(Activity page) {
        // Answers the page's pending start-for-result with RESULT_OK and no data, as the picker
        // would, then expects the page to finish.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(page.isFinishing());
    }

    private void setOwnWallpaper() {
        // setWallpaperComponent requires this permission, so it is granted first.
        shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager.getInstance(app).setWallpaperComponent(new ComponentName(app, ReviewLiveWallpaperService.class));
    }
}

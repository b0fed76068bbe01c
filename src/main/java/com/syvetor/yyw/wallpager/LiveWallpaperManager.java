/*
 * Checks whether this app's own live wallpaper service is the current wallpaper, and opens the
 * wallpaper picker through WallpaperReviewHelper. startSetLiveWallpaper wraps that launch with two
 * callbacks, run synchronously before and after it.
 */
package com.syvetor.yyw.wallpager;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;

import com.syvetor.wallpager.ReviewLiveWallpaperService;
import com.syvetor.wallpager.WallpaperReviewHelper;

public class LiveWallpaperManager {
    public static final LiveWallpaperManager Instance = new LiveWallpaperManager();

    private LiveWallpaperManager() {
    }

    public boolean isLiveWallpaperSet(Context context) {
        WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        // A static wallpaper gives null info. The wallpaper counts only if both its package and
        // its service class match ReviewLiveWallpaperService in this app.
        return info != null
                && context.getPackageName().equals(info.getPackageName())
                && ReviewLiveWallpaperService.class.getName().equals(info.getServiceName());
    }

    public void requestLiveWallpaper(Activity activity, int requestCode) {
        WallpaperReviewHelper.getInstance().openWallpaperPicker(activity, requestCode);
    }

    public void startSetLiveWallpaper(Activity activity, int requestCode, Runnable onShow, Runnable onStarted) {
        onShow.run();
        requestLiveWallpaper(activity, requestCode);
        // onStarted runs as soon as the launch call returns, before the user has picked anything.
        onStarted.run();
    }
}

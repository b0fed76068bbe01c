/*
 * Singleton reached through a Companion holder. switchWallpaper opens the wallpaper permission
 * check screen, passing false and no callback to report back to the caller.
 */
package com.syvetor.yyw.wallpager;

import com.syvetor.yyw.permission.WallPagerCheckPermissionActivity;

public class WallpaperSwitcher {
    public static final Companion Companion = new Companion();

    private static final WallpaperSwitcher INSTANCE = new WallpaperSwitcher();

    public static final class Companion {
        public WallpaperSwitcher getInstance() {
            return INSTANCE;
        }
    }

    public void switchWallpaper() {
        WallPagerCheckPermissionActivity.checkPermission(false, null);
    }
}

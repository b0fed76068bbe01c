package com.syvetor.wallpager;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.RomUtils;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.step.R;
import com.syvetor.step.permission.WallPagerCheckPermissionCancelActivity;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;

public class WallpaperReviewHelper {


    private final String wallpaperKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private Bitmap reviewThumbnail;

    private boolean launchPending;

    private int getThumbHeight(){
        if (thumbHeight == 0) {
            thumbHeight = ScreenUtils.getScreenHeight();
        }
        return thumbHeight;
    }

    private int getThumbWidth() {
        if (thumbWidth == 0) {
            thumbWidth = ScreenUtils.getScreenWidth();
        }
        return thumbWidth;
    }

    private int thumbHeight = ScreenUtils.getScreenHeight();

    private int thumbWidth = ScreenUtils.getScreenWidth();

    public static WallpaperReviewHelper getInstance() {
        return InstanceHolder.Instance;
    }

    private void createThumbnail(Context context) {
        final Bitmap source = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.reveiew_bg);

        reviewThumbnail = ThumbnailUtils.extractThumbnail(source, thumbWidth, thumbHeight);

    }

    public Bitmap getReviewThumbnail() {
        if (reviewThumbnail == null) {
            createThumbnail(AppContextHolder.getContext());
        }
        return reviewThumbnail;
    }

    public void openWallpaperPicker(Activity activity, int requestCode) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        if (isReviewWallpaperActive(activity)) {
            WallPagerCheckPermissionCancelActivity.start(activity, requestCode);
            return;
        }

        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});

        createThumbnail(activity);

        try {
            launchPending = true;
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    new ComponentName(activity.getPackageName(),
                            ReviewLiveWallpaperService.class.getName()));
            List<ResolveInfo> list = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (RomUtils.isXiaomi() && list.size() >1 ) {
                // 取第二个匹配的壁纸选择页
                ResolveInfo resolveInfo = list.get(1);
                intent.setClassName(resolveInfo.activityInfo.packageName,resolveInfo.activityInfo.name);
            }
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
                WallPagerCheckPermissionCancelActivity.start(activity, requestCode);
            } catch (Exception exception) {
                exception.printStackTrace();
                WallPagerCheckPermissionCancelActivity.start(activity, requestCode);

            }
        }
    }



    public boolean isReviewWallpaperActive(Context context) {
        WallpaperManager wallpaperManager = (WallpaperManager) context.getSystemService(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (wallpaperManager == null) {
            return false;
        }
        WallpaperInfo info = wallpaperManager.getWallpaperInfo();
        if (info == null) {
            return false;
        }
        return context.getPackageName().equals(info.getPackageName());
    }

    /**
     * 清除状态
     */
    public void clearLaunchPending(Context activity) {
        if (launchPending) {
            launchPending = false;
        }
    }


    private static class InstanceHolder {
        private static final WallpaperReviewHelper Instance = new WallpaperReviewHelper();

    }

    private WallpaperReviewHelper() {

    }

}

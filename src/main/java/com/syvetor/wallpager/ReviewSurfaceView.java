/*
 * Draws the bitmap from WallpaperReviewHelper.getReviewThumbnail, scaled to fill the canvas, onto
 * this view's own surface in preview mode or onto a bound engine holder otherwise. In preview mode
 * the view listens to its own surface, redrawing on creation and change and stopping once
 * destroyed; otherwise drawing happens only when setEngineVisible(true) is called.
 */
package com.syvetor.wallpager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class ReviewSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private SurfaceHolder engineHolder;

    private boolean preview;

    private boolean destroyed;

    public ReviewSurfaceView(Context context) {
        super(context);
    }

    public void bindSurfaceHolder(SurfaceHolder holder) {
        engineHolder = holder;
    }

    public void setPreview(boolean preview) {
        this.preview = preview;
        if (preview) {
            // Only preview mode registers for surface callbacks, so destroyed stays false on the
            // engine path.
            getHolder().addCallback(this);
        }
    }

    public void setEngineVisible(boolean visible) {
        if (visible) {
            draw();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        destroyed = false;
        draw();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        draw();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        destroyed = true;
    }

    private void draw() {
        SurfaceHolder holder = preview ? getHolder() : engineHolder;
        if (destroyed || holder == null) {
            return;
        }
        Canvas canvas = holder.lockCanvas();
        // lockCanvas returns null when the surface is not ready, and nothing is drawn then.
        if (canvas == null) {
            return;
        }
        Bitmap bitmap = WallpaperReviewHelper.getInstance().getReviewThumbnail();
        canvas.drawBitmap(bitmap, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
        holder.unlockCanvasAndPost(canvas);
    }
}

// Stand-in: Robolectric's shadows name this SDK 36 class.
package android.app.wallpaper;

public final class WallpaperDescription {
}

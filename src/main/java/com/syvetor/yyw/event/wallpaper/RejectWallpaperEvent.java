/*
 * Empty marker type without fields or methods; only its class carries meaning.
 */
package com.syvetor.yyw.event.wallpaper;

public class RejectWallpaperEvent {
}

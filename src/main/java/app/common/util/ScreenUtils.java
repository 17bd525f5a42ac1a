/*
 * Static helpers: a scaled video frame grab, a delegate-last class loader factory, a no-op, and
 * two calls that let the crash screen show over the lock screen and turn the display on.
 */
package app.common.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import bike.cowboy.app.features.safety.crash.CrashActivity;

import dalvik.system.DelegateLastClassLoader;

public abstract class ScreenUtils {
    public static Bitmap getScaledFrame(MediaMetadataRetriever mediaMetadataRetriever,
                                        int width,
                                        int height) {
        // Takes the sync frame nearest time zero, scaled to the requested width and height.
        return mediaMetadataRetriever.getScaledFrameAtTime(
                0,
                MediaMetadataRetriever.OPTION_CLOSEST_SYNC,
                width,
                height);
    }

    public static DelegateLastClassLoader createClassLoader(String path, ClassLoader parent) {
        // The loader searches path for a class before asking parent.
        return new DelegateLastClassLoader(path, parent);
    }

    public static void doNothing() {
    }

    public static void showOnLockScreen(CrashActivity crashActivity) {
        crashActivity.setShowWhenLocked(true);
    }

    public static void turnScreenOn(CrashActivity crashActivity) {
        crashActivity.setTurnScreenOn(true);
    }

}

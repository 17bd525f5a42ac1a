/*
 * Reports whether the device declares the Android watch hardware feature through the package
 * manager.
 */
package app.ui

import android.content.Context

abstract class WatchDetector {
    companion object {
        @JvmStatic
        fun isWatch(context: Context): Boolean {
            return context.packageManager.hasSystemFeature("android.hardware.type.watch")
        }
    }
}

package io.sentry.android.core.internal.util

import android.app.Activity
import android.os.Build
import androidx.core.view.WindowCompat
import androidx.viewbinding.ViewBinding

/**
 * The app's own activity helpers: the window transition, the content view from a binding and the
 * status bar icon color.
 */
object ActivityHelpers {
    /**
     * Sets the animations of the activity's own transition: the opening one when [opening], else
     * the closing one.
     */
    @JvmStatic
    fun overrideTransition(activity: Activity, enterAnim: Int, exitAnim: Int, opening: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val type = if (opening) Activity.OVERRIDE_TRANSITION_OPEN else Activity.OVERRIDE_TRANSITION_CLOSE
            activity.overrideActivityTransition(type, enterAnim, exitAnim)
        } else {
            @Suppress("DEPRECATION")
            activity.overridePendingTransition(enterAnim, exitAnim)
        }
    }

    @JvmStatic
    fun setContentBinding(activity: Activity, binding: ViewBinding) {
        activity.setContentView(binding.root)
    }

    /** Dark status bar icons when [lightBars], for a light background; light icons otherwise. */
    @JvmStatic
    fun setLightStatusBars(activity: Activity, lightBars: Boolean) {
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = lightBars
    }

    /** A price line of the backend's answer as the app's parcelable line. */
    @JvmStatic
    fun toServiceLine(line: bike.cowboy.api.reponses.ServiceLine) = app.repair.data.ServiceLine(line.title, line.price)
}

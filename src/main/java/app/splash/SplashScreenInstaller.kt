/*
 * Picks a splash screen helper by API level and drives it in two steps. prepareTheme switches the
 * Activity to its post-splash theme, and setExitListener stores a SplashCondition and registers a
 * pre-draw listener on the content view. The legacy helper resolves the splash attributes before
 * switching themes. The Android 12 helper instead installs SplashScreenHierarchyListener on the
 * decor view and replaces any pre-draw listener it registered earlier.
 */
package app.splash

import android.app.Activity
import android.content.res.Resources
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import app.conditions.CallbackHolder
import app.launch.SplashCondition
import bike.cowboy.app.R

/**
 * Chooses the splash screen implementation for the running API level.
 */
class SplashScreenInstaller(activity: Activity) {
    /**
     * VERSION_CODES.S is API 31. The field is typed as the base class, so callers use the same two
     * methods on either helper.
     */
    val impl: LegacySplashScreen = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        Android12SplashScreen(activity)
    } else {
        LegacySplashScreen(activity)
    }

    companion object {}

    open class LegacySplashScreen(val activity: Activity) {
        /**
         * Holds a default SplashCondition until setExitListener replaces it.
         */
        @JvmField
        var exitListener: SplashCondition = CallbackHolder(5)

        open fun prepareTheme() {
            val value = TypedValue()
            val theme = activity.theme

            // A single TypedValue is reused, so each resolveAttribute overwrites the previous
            // result, and applyPostSplashTheme resolves into it again.
            theme.resolveAttribute(R.attr.windowSplashScreenBackground, value, true)

            if (theme.resolveAttribute(
                    R.attr.windowSplashScreenAnimatedIcon,
                    value,
                    true
                )
            ) {
                theme.getDrawable(value.resourceId)
            }

            theme.resolveAttribute(R.attr.splashScreenIconSize, value, true)

            applyPostSplashTheme(theme, value)
        }

        open fun setExitListener(listener: SplashCondition) {
            exitListener = listener
            // The !! throws NullPointerException if findViewById finds no view with
            // android.R.id.content.
            val contentView = activity.findViewById<View>(android.R.id.content)!!
            contentView.viewTreeObserver.addOnPreDrawListener(
                LegacyPreDrawListener(
                    this,
                    contentView
                )
            )
        }

        fun applyPostSplashTheme(theme: Resources.Theme, value: TypedValue) {
            // Move the Activity from the initial splash theme to the normal theme
            if (theme.resolveAttribute(R.attr.postSplashScreenTheme, value, true)) {
                // A resourceId of 0 means the attribute resolved to no theme resource, so the
                // current theme is kept.
                if (value.resourceId != 0) {
                    activity.setTheme(value.resourceId)
                }
            }
        }
    }

    class Android12SplashScreen(activity: Activity) : LegacySplashScreen(activity) {
        val hierarchyListener: SplashScreenHierarchyListener
        var preDrawListener: Android12PreDrawListener? = null

        init {
            hierarchyListener = SplashScreenHierarchyListener(this, activity)
        }

        override fun prepareTheme() {
            val theme = activity.theme
            applyPostSplashTheme(theme, TypedValue())
            val decorView = activity.window.decorView as ViewGroup
            // This runs after the theme switch, and the listener clears itself from the decor view
            // once a SplashScreenView is attached.
            decorView.setOnHierarchyChangeListener(hierarchyListener)
        }

        override fun setExitListener(listener: SplashCondition) {
            exitListener = listener
            val contentView = activity.findViewById<View>(android.R.id.content)!!
            val viewTreeObserver = contentView.viewTreeObserver

            // ViewTreeObserver throws IllegalStateException when it is no longer alive, so the
            // earlier listener is removed only while the observer is alive. On the first call
            // preDrawListener is null, so removal is skipped.
            preDrawListener?.takeIf {
                viewTreeObserver.isAlive
            }?.let {
                viewTreeObserver.removeOnPreDrawListener(it)
            }

            preDrawListener = Android12PreDrawListener(
                this,
                contentView
            )
            viewTreeObserver.addOnPreDrawListener(preDrawListener)
        }
    }
}

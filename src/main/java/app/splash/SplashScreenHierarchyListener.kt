/*
 * Installed on the decor view by Android12SplashScreen.prepareTheme. Once a SplashScreenView child
 * is added, it clears the decor view's hierarchy-change listener slot by setting it to null.
 */
package app.splash

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.window.SplashScreenView

/**
 * Waits for the system [SplashScreenView] to be attached, then stops listening
 * to the decor view's hierarchy changes.
 */
class SplashScreenHierarchyListener(
    val installer: SplashScreenInstaller.Android12SplashScreen,
    val activity: Activity
) : ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(parent: View?, child: View?) {
        // SplashScreenView exists only from API 31, and this listener is created only by
        // Android12SplashScreen, which SplashScreenInstaller selects when SDK_INT >= S. Any other
        // child leaves the listener in place.
        if (child is SplashScreenView) {
            val view = child as android.window.SplashScreenView
            val windowInsets = WindowInsets.Builder().build()
            val frame = Rect(Int.MIN_VALUE, Int.MIN_VALUE, Int.MAX_VALUE, Int.MAX_VALUE)
            if (windowInsets === view.rootView.computeSystemWindowInsets(windowInsets, frame)) {
                frame.isEmpty
            }

            (activity.window.decorView as ViewGroup).setOnHierarchyChangeListener(null)
        }
    }

    override fun onChildViewRemoved(parent: View?, child: View?) {}
}

package app.splash

import android.view.View
import android.view.ViewTreeObserver

/**
 * Holds back every draw of the content while the splash's exit condition keeps it on screen, then
 * lets the content draw and stops listening.
 */
open class LegacyPreDrawListener(
    val splashScreen: SplashScreenInstaller.LegacySplashScreen,
    val contentView: View
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        if (splashScreen.exitListener.shouldKeepOnScreen()) {
            return false
        }
        contentView.viewTreeObserver.removeOnPreDrawListener(this)
        return true
    }
}

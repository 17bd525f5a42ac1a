/*
 * When the Lottie animation ends, moves it to the middle range (12 to 37 from PairingViews). It
 * then detaches every listener, this one included, so the switch happens once.
 */
package app.onboarding

import android.animation.Animator
import io.sentry.util.MiscUtils

class PairingAnimationListener(
    private val viewHolder: PairingViews
) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        with(MiscUtils) { viewHolder.bluetoothAnimationLottie.setAnimationBounds(PairingViews.middleRange, true) }
        viewHolder.bluetoothAnimationLottie.removeAllAnimatorListeners()
    }

    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}

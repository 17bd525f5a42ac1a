package app.onboarding

import android.animation.Animator
import io.sentry.util.a_2

class PairingAnimationListener(
    private val viewHolder: PairingViews
) : Animator.AnimatorListener {
    /**
     * Only the end of an animation triggers work here, handing the middle range to the Lottie
     * view.
     */
    override fun onAnimationEnd(animation: Animator) {
        a_2.p(viewHolder.bluetoothAnimationLottie, PairingViews.middleRange, true)
        viewHolder.bluetoothAnimationLottie.D0.z0.removeAllListeners()
    }

    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}

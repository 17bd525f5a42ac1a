/*
 * Reacts to the slide-to-act state. Every state, with or without data, cancels all of the app's
 * notifications, and an error state plays the slider's hide animation once. The animation is built
 * from five integer animators over the SlideToActView's own dimensions, each reporting through a
 * SlideToActUpdateListener. One AnimatorSet runs them in sequence, or runs only the corner shrink
 * when isFullAnimation is false.
 */
package app.crash.ui

import android.animation.AnimatorSet
import android.app.NotificationManager
import android.animation.ValueAnimator
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.OvershootInterpolator
import bike.cowboy.app.features.safety.crash.CrashActivity
import bike.cowboy.app.shared.views.slidetoact.SlideToActView
import bike.cowboy.coreui.State
import app.slidetoact.animation.SlideToActAnimatorListener
import app.slidetoact.animation.SlideToActUpdateListener
import app.state.StateObserver

class SlideErrorObserver(
    val listeners: Array<StateObserver>,
    val activity: CrashActivity,
) : Function1<State<Unit>, Unit> {
    override fun invoke(state: State<Unit>) {
        listeners.forEach { it.onState(state) }
        // Without a null check, tryGetData().also runs this block for every state, so
        // notifications are cancelled on loading, success and error alike.
        state.tryGetData().also {
            (activity.notificationManager as NotificationManager).cancelAll()
            if (state is State.Error) {
                with(activity.binding.card.iconView as SlideToActView) {
                    // shouldAnimate is cleared before the set starts, so later error states do not
                    // replay the animation on this view.
                    if (shouldAnimate) {
                        shouldAnimate = false
                        // Moves from the thumb start to half the track width; for example, a 600
                        // px track ends at 300.
                        val gatheringAnim = ValueAnimator.ofInt(thumbStart, trackWidth / 2)
                        gatheringAnim.addUpdateListener(
                            SlideToActUpdateListener(this, 5)
                        )

                        val fadingAnim = ValueAnimator.ofInt(sliderElevation, 0)
                        fadingAnim.addUpdateListener(
                            SlideToActUpdateListener(this, 6)
                        )

                        val shrinkingAnim = ValueAnimator.ofInt(cornerRadius, 0)
                        shrinkingAnim.addUpdateListener(
                            SlideToActUpdateListener(this, 7)
                        )
                        val translatingTextAnimation = ValueAnimator.ofInt(textStart, textEnd)
                        translatingTextAnimation.addUpdateListener(
                            SlideToActUpdateListener(this, 8)
                        )
                        // Tension 2 makes the text pull back first, then pass textEnd before
                        // settling on it.
                        translatingTextAnimation.interpolator = AnticipateOvershootInterpolator(2f)
                        val translatingIconAnimator = ValueAnimator.ofInt(iconStart, iconEnd)
                        translatingIconAnimator.addUpdateListener(
                            SlideToActUpdateListener(this, 9)
                        )
                        // Tension 2 makes the icon pass iconEnd and then settle back on it.
                        translatingIconAnimator.interpolator = OvershootInterpolator(2f)
                        val animSetHide = AnimatorSet()
                        // Full mode plays all five animators one after another in the listed
                        // order; otherwise only the corner shrink runs.
                        if (isFullAnimation) {
                            animSetHide.playSequentially(
                                gatheringAnim,
                                fadingAnim,
                                shrinkingAnim,
                                translatingTextAnimation,
                                translatingIconAnimator
                            )
                        } else {
                            animSetHide.playSequentially(shrinkingAnim)
                        }
                        // AnimatorSet.duration applies to each child animator, so the full
                        // sequence lasts five times animationDuration; for example, 300 ms each
                        // gives 1500 ms.
                        animSetHide.duration = animationDuration
                        // The listener is added before start so that it receives the set's start
                        // and end callbacks.
                        animSetHide.addListener(SlideToActAnimatorListener(this, 1))
                        animSetHide.start()
                    }
                }
            }
        }
    }
}

/*
 * Animator callback for SlideToActView whose work depends on the kind passed at construction: kind
 * 0 handles the end of the completion animation, and any other value handles the end of a reset.
 * On completion it marks the view completed and, if a completion listener is set, treats that
 * listener as a ConfigHolder whose target is a CrashActivity. It then records a dismiss event,
 * sends an "ok" reaction for the current crash followed by a user refresh, and observes the
 * result. On reset it re-enables the view and stops an animated icon. Cancel and repeat are empty.
 */
package app.slidetoact.animation

import account.UserRepository
import android.animation.Animator
import android.graphics.drawable.AnimatedVectorDrawable
import app.crash.detection.CrashStatusHub
import si.ConfigHolder
import app.crash.ui.SlideErrorObserver
import livedata.observeState as observeWith
import app.model.TrackRegistry
import app.state.StateHandler
import app.state.StateObserver
import bike.cowboy.api.requests.ReactionRequest
import bike.cowboy.app.features.safety.crash.CrashActivity
import bike.cowboy.app.shared.views.slidetoact.SlideToActView
import bike.cowboy.coreui.completableToLiveData
import androidx.lifecycle.LiveData
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import bike.cowboy.coreui.State

/**
 * kind selects the branch in onAnimationEnd: 0 takes the completion path and every other value
 * takes the reset path.
 */
class SlideToActAnimatorListener(
    val view: SlideToActView,
    val kind: Int
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            0 -> view.onSlideToActAnimationEventListener
            else -> {
                view.onSlideToActAnimationEventListener
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                // Set whether or not a completion listener is attached.
                view.isCompleted = true
                view.onSlideToActAnimationEventListener
                view.onSlideCompleteListener?.let {
                    // These casts assume the listener is a ConfigHolder whose target is a
                    // CrashActivity; any other listener type throws ClassCastException here.
                    with(it as ConfigHolder) {
                        (target as CrashActivity).apply {

                            // Each registered tracker receives the dismiss event before the
                            // request is built.
                            TrackRegistry.listeners.forEach { listener -> listener.trackEvent("action.bike_crash.dismiss") }

                            // andThen chains the two calls, so the refresh starts only after the
                            // crash update completes; the combined Completable is turned into
                            // LiveData through reportViewModel.
                            val liveData = reportViewModel.completableToLiveData(
                                CrashStatusHub.api.updateCurrentCrash(ReactionRequest("ok")).andThen(UserRepository.signalRefresh())
                            )
                            // The severity state handler is the single observer given to
                            // SlideErrorObserver, which watches the LiveData with this activity as
                            // lifecycle owner.
                            val handlers = arrayOf<StateObserver>(severityStateHandler as StateHandler)
                            (liveData as LiveData<State<Unit>>).observeWith(
                                this,
                                SlideErrorObserver(handlers, this)
                            )
                        }
                    }
                }



            }

            else -> {
                // Re-enabled so the user can slide again after the reset.
                view.isEnabled = true
                val icon = view.icon
                // Both platform and compat animated vector icons are stopped; any other drawable
                // is left untouched.
                if (icon is AnimatedVectorDrawable) {
                    icon.stop()
                } else if (icon is AnimatedVectorDrawableCompat) {
                    icon.stop()
                }



                view.onSlideToActAnimationEventListener
                view.onSlideResetListener
            }
        }
    }
}

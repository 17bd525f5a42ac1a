/*
 * Sets up a challenge's start once, after a delay. It checks that the held view still has a
 * lifecycle owner that is not destroyed. It then writes the title for the challenge type, tints
 * the root with the surface colour and starts a 4000 countdown whose ticks go to
 * fragment.onCountdown. Clearing the shared reference at the end turns any later run into a no-op.
 */
package app.solneZo

import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.common.util.ViewUtils
import app.core2.AppHolder
import bike.cowboy.api.models.connected_ride.Challenge
import bike.cowboy.app.R
import bike.cowboy.app.features.connected_ride.live_challenges.SolneZoFragment
import challenge.ui.BurnChallengeView
import io.sentry.util.ContextHelpers
import kotlin.jvm.internal.Ref

internal class ChallengeTitleRunnable(
    private val viewHolder: Ref.ObjectRef<View?>,
    private val view: View,
    private val fragment: SolneZoFragment,
    private val challenge: ChallengeView
) : Runnable {

    override fun run() {
        // A null element means the setup already ran or was never armed, so nothing happens.
        viewHolder.element?.let { v ->
            val lifecycleOwner = v.findViewTreeLifecycleOwner()

            // With no owner or a destroyed lifecycle, the reference stays set and nothing is set
            // up.
            if (lifecycleOwner != null && lifecycleOwner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
                val motionLayout = view as MotionLayout
                val challengeViewWrapper = ChallengeViewWrapper(challenge)

                fragment.binding.titleView.text = when (challenge.challengeType) {
                    Challenge.Type.PUSH -> AppHolder.context.getString(R.string.T_CHALLENGE_MODE_PUSH)
                    Challenge.Type.HIT -> AppHolder.context.getString(R.string.T_CHALLENGE_MODE_HIT)
                    Challenge.Type.BURN -> {
                        val target = (challenge as BurnChallengeView).target
                        // The kcal plural form is chosen by challenge.target, and the text is
                        // prefixed with the target read through the BurnChallengeView cast.
                        val txt = "$target ${AppHolder.context.resources.getQuantityString(R.plurals.kcal, challenge.target, challenge.target)}"

                        // Minutes come from the timeout by integer division, e.g. 150000 ms gives
                        // 2; a missing timeout gives 0.
                        AppHolder.context.getString(
                            R.string.T_CHALLENGE_DURATION_MODE,
                            txt,
                            AppHolder.context.resources.getQuantityString(
                                R.plurals.minutes,
                                ((challenge.challengeTimeoutInMillis ?: 0L) / 1000 / 60).toInt(),
                                ((challenge.challengeTimeoutInMillis ?: 0L) / 1000 / 60).toInt()
                            )
                        )
                    }
                    Challenge.Type.RACE -> AppHolder.context.getString(R.string.T_CHALLENGE_MODE_RACE)
                }
                ViewUtils.setBackgroundTint(
                    ContextHelpers.themeColor(R.attr.colorSurface, fragment.requireContext()),
                    fragment.binding.root
                )
                // The fragment is the lifecycle owner here, so countdown ticks stop reaching
                // onCountdown once the fragment is destroyed.
                fragment.challengeViewModel.liveCountdown(4000, start = true).observe(
                    fragment,
                    Observer { countdown -> fragment.onCountdown(challengeViewWrapper, countdown) }
                )

                // The reference is cleared only after a full setup, so the countdown is started at
                // most once per reference.
                viewHolder.element = null
            }
        }
    }
}

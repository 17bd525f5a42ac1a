/*
 * Turns a finished challenge's ChallengeSummary into the result screen. It switches the map to
 * live-challenge result mode, sends a result event to each tracker, and fills the progress
 * animator's title and subtitle by type and outcome. It then tints the root by outcome, hands the
 * summary to the result view and, for races, loads an opponent badge. It also observes the ride
 * view model's first load with a ResultStateHandler, then runs a 5000 progress animation that ends
 * in ResetChallengeAction.
 */
package app.solneZo

import android.view.View
import app.challenge2.ChallengeProgressView
import app.common.util.ViewUtils
import app.core2.AppHolder
import mapui.LiveChallengeState as ControlsMode
import app.model.Game
import app.model.TrackRegistry
import app.race.view.RaceProgressView
import bike.cowboy.api.models.connected_ride.Challenge
import bike.cowboy.app.R
import bike.cowboy.app.features.connected_ride.live_challenges.SolneZoFragment
import bike.cowboy.app.features.map.UIStateViewModel as UiStateViewModel
import bike.cowboy.coreui.State
import coil.request.CachePolicy
import coil.request.ImageRequest
import io.sentry.util.ContextHelpers
import kotlin.math.abs
import livedata.observeState
import app.state.StateObserver

internal class ChallengeResultStateHandler(
    private val listeners: Array<StateObserver>,
    private val fragment: SolneZoFragment,
    private val challenge: ChallengeView
) : Function1<State<*>, Unit> {

    override fun invoke(state: State<*>) {
        listeners.forEach {
            it.render(state)
        }

        // A state without a ChallengeSummary only reaches the listeners.
        state.tryGetData<ChallengeSummary>()?.let { summary ->
            fragment.mapViewModel.requestMode(UiStateViewModel.UiMode.LiveChallengeMode(ControlsMode.RESULT), true)

            // The !! throws when no game matches the challenge type's code, before any tracking or
            // UI change happens.
            val game = Game.lookup.findByCode(challenge.challengeType.type)!!
            val level = challenge.level
            val targetValue = SolneZoFragment.getChallengeTarget(challenge)
            // Milliseconds become whole seconds by integer division, e.g. 90500 gives 90; a
            // challenge without a timeout reports null.
            val timeout = challenge.challengeTimeoutInMillis?.div(1000)?.toInt()
            val targetDuration = (challenge as? ChallengeProgressView)?.targetDuration
            // Progress is reported only for lost challenges and the end time only for won ones;
            // the other field is sent as null.
            val progressPercent = if (!summary.passed) summary.value else null
            val end = if (summary.passed) summary.seconds else null
            // Only race views supply an opponent race id; every other type sends null.
            val opponentRaceId = (challenge as? RaceProgressView)?.raceLevel?.race?.raceId

            for (tracker in TrackRegistry.listeners) {
                tracker.trackEvent(
                    "event.live_challenge.result",
                    Pair("game", game.code),
                    Pair("level", level),
                    Pair("target_value", targetValue),
                    Pair("timeout", timeout),
                    Pair("target_duration", targetDuration),
                    Pair("is_won", summary.passed),
                    Pair("progress_percent", progressPercent),
                    Pair("end", end),
                    Pair("opponent_race_id", opponentRaceId),
                )
            }

            // The cast throws ClassCastException if the lazy animator is not a ProgressAnimator.
            val animator by fragment.animatorLazy
            val progressView = (animator as ProgressAnimator).binding

            progressView.run {
                titleText.text = when(summary.challengeType) {
                    Challenge.Type.RACE -> {
                        // The race title shows the absolute seconds as minutes and seconds, e.g.
                        // 125 or -125 both give 02’ 05”.
                        AppHolder.context.getString(
                            R.string.T_CHALLENGE_RACE_COMPLETE,
                            "%02d’ %02d”".format(
                                abs(summary.seconds) / 60,
                                abs(summary.seconds) % 60
                            )
                        )
                    }
                    else -> {
                        // Types other than race use a done or oops title, both formatted with the
                        // summary level.
                        if (summary.passed) {
                            AppHolder.context.getString(R.string.T_CHALLENGE_DONE_TITLE, summary.level)
                        } else {
                            AppHolder.context.getString(R.string.T_CHALLENGE_OOPS_TITLE, summary.level)
                        }
                    }
                }
                subtitleText.text = AppHolder.context.getString(
                    when {
                        // Won results pick the subtitle by type; lost ones pick by progress value.
                        // For example, 85 gives the 80 text, 65 gives the 50 text and 30 gives the
                        // 00 text.
                        summary.passed -> {
                            when(summary.challengeType){
                                Challenge.Type.PUSH -> R.string.T_CHALLENGE_PUSH_COMPLETE_SUBTITLE
                                Challenge.Type.HIT -> R.string.T_CHALLENGE_HIT_COMPLETE_SUBTITLE
                                Challenge.Type.BURN -> R.string.T_CHALLENGE_BURN_COMPLETE_SUBTITLE
                                Challenge.Type.RACE -> R.string.T_CHALLENGE_RACE_COMPLETE_SUBTITLE
                            }
                        }
                        summary.value >= 80 -> {
                            R.string.T_CHALLENGE_OOPS_SUBTITLE_80
                        }
                        summary.value >= 50 -> {
                            R.string.T_CHALLENGE_OOPS_SUBTITLE_50
                        }
                        else -> {
                            R.string.T_CHALLENGE_OOPS_SUBTITLE_00
                        }
                    }
                )

                progressBar.visibility = View.GONE
            }

            // The root is tinted with the primary colour on a win and the error colour on a loss.
            ViewUtils.setBackgroundTint(
                ContextHelpers.themeColor(
                    if (summary.passed) R.attr.colorPrimary else R.attr.colorError,
                    fragment.requireContext()
                ),
                fragment.binding.root
            )

            // Every type hands the summary to the result view; only races also load a badge.
            fragment.binding.resultView.renderer = summary
            if (challenge.challengeType == Challenge.Type.RACE) {
                val resultView = fragment.binding.resultView
                // The cast to RaceProgressView follows from the RACE check; with no avatar URL,
                // the badge falls back to a star drawable on a win or a question mark on a loss.
                val opponentIcon = (challenge as RaceProgressView).raceLevel?.avatarUrl

                val builder = ImageRequest.Builder(resultView.context)
                builder.data(opponentIcon ?: if (summary.passed) {
                    R.drawable.opp_star
                } else {
                    R.drawable.opp_question_mark
                })
                builder.memoryCachePolicy(CachePolicy.ENABLED)
                builder.diskCachePolicy(CachePolicy.ENABLED)

                // A lost challenge may use its own badge size
                val useLostBadgeSize = resultView.hasLostBadgeSize
                // The lost badge size replaces the default only when the view defines one and the
                // challenge was lost.
                var badgeSize = resultView.badgeSize
                if (useLostBadgeSize && !summary.passed) {
                    badgeSize = resultView.lostBadgeSize
                }
                // The image is requested as a square of the chosen badge size.
                builder.size(badgeSize, badgeSize)
                // The enqueued request loads in the background and hands its result to
                // ResultBadgeTarget along with the outcome.
                builder.target(ResultBadgeTarget(resultView, summary.passed, resultView))
                val request = builder.build()
                resultView.imageLoader.enqueue(request)
            }

            // The observation is tied to the fragment's view lifecycle, and its handler gets the
            // summary with no extra listeners.
            observeState(
                fragment.rideViewModel.loadFirst(),
                fragment.viewLifecycleOwner,
                ResultStateHandler(
                    emptyArray(),
                    fragment,
                    summary
                )
            )

            (fragment.animatorLazy.value as ProgressAnimator).animateProgress(ResetChallengeAction(fragment), 5000)
        }
    }
}

/*
 * Builds the challenge UI when a state carries a Challenge. It creates the view class for the
 * handler's challenge type, loads the challenge into it, and stores a matching presenter on the
 * fragment with a ChallengeEndedHandler. It then connects view and fragment, records the screen
 * view, and replaces the container content with the new view. Finally it sets the presenter's
 * state to COUNTDOWN and posts ChallengeTitleRunnable on the root 350 ms later.
 */
package app.solneZo

import android.view.View
import app.challenge.HitChallengeView
import app.challenge.HitChallengePresenter
import app.challenge2.ChallengeBoardPresenter
import app.challenge2.ChallengeProgressView
import app.model.TrackRegistry
import app.race.view.RaceChallengePresenter
import app.race.view.RaceProgressView
import bike.cowboy.api.models.connected_ride.Challenge
import bike.cowboy.app.features.connected_ride.live_challenges.SolneZoFragment
import bike.cowboy.coreui.State
import challenge.ui.BurnChallengePresenter
import challenge.ui.BurnChallengeView
import challengestate.ChallengeState
import kotlin.jvm.internal.Ref
import app.state.StateObserver

internal class ChallengeViewStateHandler(
    private val listeners: Array<StateObserver>,
    private val fragment: SolneZoFragment,
    private val challengeType: Challenge.Type
) : Function1<State<*>, Unit> {

    override fun invoke(state: State<*>) {
        listeners.forEach {
            it.render(state)
        }

        state.tryGetData<Challenge>()?.let { challenge ->
            val challengeView: ChallengeView = when (challengeType) {
                Challenge.Type.PUSH -> ChallengeProgressView(fragment.requireActivity())
                Challenge.Type.HIT -> HitChallengeView(fragment.requireActivity())
                Challenge.Type.BURN -> BurnChallengeView(fragment.requireActivity())
                Challenge.Type.RACE -> RaceProgressView(fragment.requireActivity())
                else -> throw IllegalArgumentException("Unknown game: $challengeType")
            }

            challengeView.setChallenge(challenge)

            // The presenter is picked from the view's own type after setChallenge, and each cast
            // throws ClassCastException if that type does not match the view class created above.
            // Each type passes its own integer, 0 to 3, to ChallengeEndedHandler.
            fragment.challengeHolder = when (challengeView.challengeType) {
                Challenge.Type.PUSH -> ChallengeBoardPresenter(
                    fragment.binding,
                    challengeView as ChallengeProgressView,
                    fragment.challengeViewModel,
                    ChallengeEndedHandler(fragment, challengeView, 0)
                )
                Challenge.Type.HIT -> HitChallengePresenter(
                    fragment.binding,
                    challengeView as HitChallengeView,
                    fragment.challengeViewModel,
                    ChallengeEndedHandler(fragment, challengeView, 1)
                )
                Challenge.Type.BURN -> BurnChallengePresenter(
                    fragment.binding,
                    challengeView as BurnChallengeView,
                    fragment.challengeViewModel,
                    ChallengeEndedHandler(fragment, challengeView, 2)
                )
                Challenge.Type.RACE -> RaceChallengePresenter(
                    fragment.binding,
                    challengeView as RaceProgressView,
                    fragment.challengeViewModel,
                    ChallengeEndedHandler(fragment, challengeView, 3)
                )
            }

            // The created connector is not kept in any field.
            ChallengeViewConnector(challengeView, fragment)

            TrackRegistry.setTrack(null, "screenview.live_challenge")

            // Clearing first keeps a single challenge view in the container when a new challenge
            // arrives.
            fragment.binding.challengeContainer.removeAllViews()
            fragment.binding.challengeContainer.addView(challengeView.view)
            // The new presenter starts in COUNTDOWN with no dashboard attached.
            fragment.challengeHolder?.let { holder ->
                holder.view.challengeState = ChallengeState.COUNTDOWN
                holder.dashboard = null
            }

            val root: View? = fragment.binding.root
            // The root is wrapped in a mutable reference so the runnable can clear it and run its
            // setup only once.
            val rootHolder = Ref.ObjectRef<View?>()
            rootHolder.element = root

            if (root != null) {
                // Title setup and the countdown run 350 ms later on the root's message queue; with
                // a null root, neither ever starts.
                root.postDelayed(ChallengeTitleRunnable(rootHolder, root, fragment, challengeView), 350L)
            }
        }
    }
}

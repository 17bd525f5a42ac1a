/*
 * Handles a dismissal. Every state is first forwarded to the observers; a Unit payload then sends
 * a dismiss event with game code, level and target value to each registered listener and resets
 * the fragment to NOT_STARTED.
 */
package app.solneZo

import app.model.Game
import app.model.TrackRegistry
import app.state.StateObserver
import bike.cowboy.app.features.connected_ride.live_challenges.SolneZoFragment
import bike.cowboy.coreui.State
import challengestate.ChallengeState

class StateDismissHandler(
    private val binders: Array<StateObserver>,
    private val view: ChallengeView,
    private val fragment: SolneZoFragment
) : (State<*>) -> Unit {

    override fun invoke(state: State<*>) {
        binders.forEach { it.onState(state) }
        when (state.tryGetData()) {
            is Unit -> {
                // checkNotNull throws IllegalStateException when no game matches the type code, so
                // no event is tracked and the reset is skipped.
                val game = checkNotNull(Game.findByCode(view.challengeType.type))
                val level = view.level
                val target = SolneZoFragment.getChallengeTarget(view)
                TrackRegistry.listeners.forEach { it.track("action.live_challenge.dismiss",
                    "game" to game.code,
                    "level" to level,
                    "target_value" to target
                )}
                fragment.resetState(ChallengeState.NOT_STARTED)
            }

            else -> {}
        }
    }
}

package app.solneZo

import app.dashboard3.DashboardStatus
import app.state.StateObserver
import bike.cowboy.app.features.connected_ride.live_challenges.SolneZoFragment
import bike.cowboy.coreui.State

/**
 * Feeds each dashboard reading, paired with the challenge state (see challengeFlow), to the
 * presenter of the running challenge. Without a presenter the reading only reaches the listeners.
 */
internal class ChallengeStateObserver(
    private val listeners: Array<StateObserver>,
    private val fragment: SolneZoFragment
) : Function1<State<*>, Unit> {

    override fun invoke(state: State<*>) {
        listeners.forEach {
            it.render(state)
        }

        state.tryGetData<Pair<DashboardStatus, ChallengeStateHolder>>()?.let { (status, holder) ->
            fragment.challengeHolder?.onDashboardState(status, holder.challengeState)
        }
    }
}

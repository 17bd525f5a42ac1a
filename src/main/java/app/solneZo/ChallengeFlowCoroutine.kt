/*
 * Pipes the dashboard status, the challenge state and the dashboard flags into one flow and
 * collects it into the given collector. The status flow only passes a status on when its dashboard
 * unlockTime differs from the last one. Each pair of status and challenge holder is mapped by a
 * BatteryCoroutineLambda.
 */
package app.solneZo

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import app.battery3.BatteryCoroutineLambda
import app.dashboard6.DashboardConstants
import app.jalbevik.ui.RenderLambda
import kotlinx.coroutines.flow.distinctUntilChanged
import app.dashboard3.DashboardStatus
import app.flow.MappedFlow as DashboardStatusFlow
import kotlinx.coroutines.flow.Flow
import challengestate.ChallengeState
import challengestate.ChallengeStateFlows

suspend fun challengeFlow(collector: FlowCollector<Any?>, it: Any?) {
    // Throws ClassCastException for any argument that is not a Boolean.
    it as Boolean
    val statusFlow = (DashboardStatusFlow(DashboardConstants.statusState) as Flow<DashboardStatus>).distinctUntilChanged(StateEqualityChecker)
    // Challenge state combined with the dashboard flags, then with the dashboard status
    val challengeFlags = combine(
        ChallengeStateFlows.stateFlow,
        DashboardConstants.flagState,
        RenderLambda(2) as suspend (ChallengeState, Boolean) -> ChallengeStateHolder
    )
    // combine emits only once both flows have emitted, then again on each new value from either;
    // collect suspends until the flow ends.
    combine(statusFlow, challengeFlags, BatteryCoroutineLambda(3, null, 2) as suspend (DashboardStatus, ChallengeStateHolder) -> Any?)
        .collect(collector)
}

package app.solneZo

import kotlinx.coroutines.flow.FlowCollector as k_2
import Ll.x0_2
import app.battery3.BatteryCoroutineLambda
import app.dashboard6.DashboardConstants
import app.jalbevik.ui.RenderLambda
import app.tasks2.F
import app.tasks2.I
import challengestate.ChallengeStateFlows

suspend fun challengeFlow(collector: k_2<Any?>, it: Any?) {
    // Throws unless it is a Boolean.
    it as Boolean
    val statusFlow = DashboardStatusFlow(DashboardConstants.statusFlow).F(StateEqualityChecker)
    // Challenge state combined with the dashboard flags, then with the dashboard status
    val challengeFlags = x0_2(
        ChallengeStateFlows.stateFlow,
        DashboardConstants.flagsStateFlow,
        BatteryCoroutineLambda(3, null, 2)
    )
    x0_2(statusFlow, challengeFlags, RenderLambda(3, null, 2)).I(collector)
}

/*
 * Feeds the Boolean stream from StateObserver for the unlocked state through
 * ChargingAwareFlowTransform, where flatMapLatest cancels the previous tracking on each new value.
 * Pairs equal to the last one under BatteryStateComparator are dropped, and the rest go to a
 * PositionCollector on the given scope. run suspends until collection ends.
 */
package app.battery3

import app.position.sync.PositionCollector
import bike.state.StateObserver
import bike.state.LockState.UNLOCKED as Unlocked
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.rx3.asFlow

@OptIn(ExperimentalCoroutinesApi::class)
internal class CollectBatteryFlowJob(private val scope: CoroutineScope) {
    suspend fun run() {
        BatteryFlowSource()
        StateObserver(Unlocked).observeBlock().asFlow()
            .flatMapLatest(ChargingAwareFlowTransform::transform)
            .distinctUntilChanged(BatteryStateComparator.batteryEquality)
            .collect(
                PositionCollector(
                    scope,
                    2
                )
            )
    }
}

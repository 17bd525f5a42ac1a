package app.battery3

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Started once with [BatteryUpdater]: follows the phone's plugged-in state and stores the battery
 * of each bike the backend sends, each in its own coroutine of [scope].
 */
internal class BatteryStartupJob {
    fun run(scope: CoroutineScope) {
        scope.launch { with(BatteryEventCollector()) { collectEvents() } }
        scope.launch { with(BatteryStatusCollector()) { collectStatus() } }
    }
}

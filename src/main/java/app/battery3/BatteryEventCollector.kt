/*
 * Watches plug-in state from a PluggedInMonitor flow, logs each connect or disconnect, and
 * forwards every value to BatteryUpdater.pluggedInState.
 */
package app.battery3

import com.bumptech.glide.RxHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.onEach
import logging.Logger2
import java.time.ZonedDateTime

class BatteryEventCollector {

    suspend fun CoroutineScope.collectEvents() {
        PluggedInMonitor()
            .pluggedInFlow
            .onEach { connected ->
                if (!connected) {
                    val now = ZonedDateTime.now()
                    // On disconnect, a battery update with null data and the current time is
                    // started; its errors are logged rather than rethrown.
                    RxHelpers.subscribeCompletableLoggingErrors(BatteryUpdater.updateBattery(null, now), null)
                }
                Logger2.log("Battery " + (if (connected) "connected" else "disconnected"), "Battery")
            }
            .collect(BatteryUpdater.pluggedInState)
    }
}

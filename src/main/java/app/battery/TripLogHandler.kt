/*
 * Lambdas fed by app lifecycle and Bluetooth changes that add to the shared trip logs. While
 * unlocked, going to the background records SCREEN_OFF, and returning restores the earlier mode.
 * Each Bluetooth change is appended to history.
 */
package app.battery

import app.battery.BatteryUsageTracker.history
import app.battery.BatteryUsageTracker.repositoryLazy as bikeStateLazy
import app.battery.BatteryUsageTracker.sessions
import app.battery.BatteryUsageTracker.setTripMode as recordTripMode
import app.lifecycle2.AppLifecycle
import app.model.TripMode
import bike.state.LockState
import bike.state.LockState.UNLOCKED as Unlocked
import java.time.ZonedDateTime

// While the bike is unlocked, going to background counts as screen off and
// coming back restores the mode used before it
internal val APP_STATE_HANDLER: (AppLifecycle) -> Unit = { state ->
    val lockState = bikeStateLazy.value.observeDistinctStates().blockingFirst() as LockState
    if (lockState == Unlocked) {
        // blockingFirst above waits on the calling thread for the lock state.
        if (state == AppLifecycle.BACKGROUND) {
            recordTripMode(TripMode.SCREEN_OFF)
        } else if (state == AppLifecycle.FOREGROUND) {
            // The entry before the latest one holds the earlier mode; with fewer than two entries,
            // nothing is restored.
            if (sessions.size >= 2) {
                recordTripMode(sessions[sessions.size - 2].tripMode)
            }
        }
    }
}

internal val BLUETOOTH_STATE_HANDLER: (Boolean) -> Unit = { isOn ->
    history +=
        BooleanLog(
            dateTime = ZonedDateTime.now(),
            isOn = isOn,
        )
}

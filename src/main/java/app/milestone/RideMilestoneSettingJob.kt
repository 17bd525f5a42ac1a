/*
 * Saves the ride-milestones preference and reports the change as ON or OFF to every tracking
 * listener. It then builds a MilestoneSettingState from the new value and the connected-ride
 * state. The preference is written before tracking and before the wait, so it is stored even if no
 * connected-ride value ever arrives.
 */
package app.milestone

import kotlinx.coroutines.flow.first
import app.model.LightState
import app.model.TrackRegistry
import app.dashboard2.MilestoneSettingState
import app.ride.RideStates
import app.bootstrap.PreferenceKeys as StartupSettings
import datastore.setPreference
import storage.AppDataStore as DataStoreHolder

class RideMilestoneSettingJob(val enabled: Boolean) {

    suspend fun run() {
        val dataStore = DataStoreHolder.dataStore()
        dataStore.setPreference(StartupSettings.rideMilestonesKey, enabled)

        val state = if (enabled) LightState.ON else LightState.OFF
        TrackRegistry.listeners.forEach {
            it.trackEvent(
                    "action.bike.update_ride_setting",
                    "setting" to "ride_milestones",
                    "value" to state.value
            )
        }
        // first() suspends until the flow emits, and the value is cast to Boolean.
        val connected = RideStates.connectedRideAvailable.first() as Boolean
        MilestoneSettingState(
                enabled,
                connected
        )
    }
}

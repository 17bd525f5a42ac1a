/*
 * Exposes ride settings and connected-ride support as Kotlin flows. The two preference flows
 * default to true and drop repeats. The combined flow is true only when the setting is on and the
 * user's bike supports connected ride.
 */
package app.ride

import account.UserRepository
import app.startup.RegisterAddress
import app.bootstrap.PreferenceKeys
import datastore.preferenceFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.rx3.asFlow
import storage.AppDataStore as AppPreferences

object RideStates {

    val connectedRideEnabled =
        AppPreferences.dataStore()
            .preferenceFlow(
                key = RegisterAddress.CONNECTED_RIDE_ENABLED,
                defaultValue = true
            )
            .distinctUntilChanged()

    /**
     * The ride milestones setting, on until first written; repeated equal values are dropped.
     */
    val rideUpdates =
        AppPreferences.dataStore()
            .preferenceFlow(
                key = PreferenceKeys.rideMilestonesKey,
                defaultValue = true
            )
            .distinctUntilChanged()

    /**
     * Repeated values are not dropped here, so the combined flow can emit the same result twice.
     */
    val connectedRideAvailable = UserRepository
        .observeConnectedUser()
        .map(ConnectedRideFilter)
        .asFlow()

    /**
     * Emits nothing until both flows have emitted once, then re-evaluates on each new value from
     * either.
     */
    val combinedRideStates = combine(connectedRideEnabled, connectedRideAvailable) { enabled, available ->
        enabled && available
    }
}

package app.analytics

import app.core2.AppHolder
import app.model.TrackRegistry
import bike.cowboy.business.models.Bike
import bike.state.BikeStateRepository
import bike.state.LockState
import bike.sync.BikeStreams
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import logging.Logger2

object AnalyticsEvents {
    /** The bike's details as people properties, under the keys the profile report uses. */
    fun onBikeUpdated(bike: Bike) {
        TrackRegistry.listeners.forEach { it.setPeopleProperty(bike.id.toString(), "bike.id") }
        TrackRegistry.listeners.forEach { it.setPeopleProperty(bike.firmware.orEmpty(), "bike.firmware_version") }
        TrackRegistry.listeners.forEach { it.setPeopleProperty(bike.model.name, "bike.model") }
    }

    fun trackAppOpen() = Logger2.info("App opened", "Tracking")

    /** Whether a user is signed in. */
    fun toConnectionState(connected: Boolean): Boolean = connected

    /** The user's bike once signed in; nothing while signed out. */
    fun toBike(connected: Boolean): Maybe<Bike> = if (connected) BikeStreams.firstBike() else Maybe.empty()

    fun toBikeId(bike: Bike): Int = bike.id

    /** The bike's lock states, each paired with its id. */
    fun observeBike(id: Int): Observable<Pair<Int, LockState>> =
        AppHolder.koin.get<BikeStateRepository>().observeDistinctStates().map { id to it }
}

/*
 * Singleton that holds the ride's trip-sharing state and makes its server calls. Two state flows
 * hold the chosen sharing URL and whether the ride counts as shared. The init block derives that
 * flag from bike streams and the unlocked state, pushes later URL changes while sharing, and runs
 * ChannelSubscriptionUpdate whenever sharing or network state changes. The APIs are resolved from
 * the root Koin scope on first use and cast at each call.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.stream

import account.UserRepository
import app.core2.AppHolder
import app.dashboard4.TripApi
import app.di.CompositeApi
import bike.cowboy.api.requests.TripSharingRequest
import bike.cowboy.api.requests.UpdateTripSharingRequest
import bike.cowboy.business.trips.metadata.models.Position
import bike.state.LockState as BikeState
import bike.state.StateObserver
import bike.sync.BikeStreams
import com.bumptech.glide.d_2
import com.bumptech.glide.RxHelpers
import datastore.toOptional
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.rx3.await
import network.NetworkState
import org.koin.core.scope.Scope

object TripSharingManager {
    /**
     * This is read through a getter, but the providers below capture its value when this object
     * initializes.
     */
    private val appScope: Scope get() = AppHolder.koin.scopeRegistry.rootScope
    private val tripSharingApi: Lazy<Any> = lazy(LazyThreadSafetyMode.SYNCHRONIZED,
        TripSharingApiProvider(appScope, null, null)
    )
    private val tripIdApi: Lazy<Any> = lazy(LazyThreadSafetyMode.SYNCHRONIZED,
        TripIdApiProvider(appScope, null, null)
    )
    val sharingUrl = MutableStateFlow<String?>(null)
    val isSharing = MutableStateFlow(false)

    /**
     * The URL, null included, is sent wrapped as an optional, and the server's updated record is
     * returned.
     */
    suspend fun updateSharingUrl(url: String?): TripSharing {
        val api = tripSharingApi.value as CompositeApi
        val update = UpdateTripSharingRequest(url.toOptional())
        val result = api.updateTripSharing(update)
        return RxHelpers.toTripSharing(result)
    }

    suspend fun fetchTripSharing(): TripSharing? {
        val api = tripSharingApi.value as CompositeApi
        return api.getTripSharing()?.let { RxHelpers.toTripSharing(it) }
    }

    /**
     * Reads the current trip id, then creates the sharing with the current URL and optional last
     * position, and waits for a user refresh before returning the created record.
     */
    suspend fun startSharing(lastLocation: Position?): TripSharing? {
        // Returns before any network call while the ride is already shared.
        if (isSharing.value) {
            return null
        }
        val tripId = (tripIdApi.value as TripApi).readTripId().await()
        val startReq = TripSharingRequest(tripId, sharingUrl.value, lastLocation?.let { d_2.X(it, null) })

        val api = tripSharingApi.value as CompositeApi
        val response = RxHelpers.toTripSharing(api.createTripSharing(startReq))
        UserRepository.signalRefresh().await()
        return response
    }

    /**
     * Deletes the sharing, then waits for a user refresh; isSharing changes only through the
     * collectors below.
     */
    suspend fun stopSharing() {
        (tripSharingApi.value as CompositeApi).deleteTripSharing().await()
        UserRepository.signalRefresh().await()
    }

    init {
        val scope = AppHolder.scope
        scope.launch {
            // The ride is shared while the bike's trip sharing is on and the bike is unlocked.
            combine(
                BikeStreams.observeUniqueBikes(),
                StateObserver(BikeState.UNLOCKED).observeStates().asFlow()
            ) { sharingTrip, unlocked -> sharingTrip && unlocked }
                .collect(isSharing)
        }

        scope.launch {
            // Skip the current value and react to later changes only
            combine(isSharing, sharingUrl.drop(1)) { isSharing, sharingUrl ->
                if (isSharing) {
                    // Because sharingUrl drops its first value, combine emits nothing until the
                    // URL changes once; after that, isSharing turning true resends the latest URL.
                    updateSharingUrl(sharingUrl)
                }
            }.collect()
        }

        scope.launch {
            // Each emission creates a new ChannelSubscriptionUpdate, which subscribes to or drops
            // the trip-share channel.
            combine(isSharing, NetworkState.isOnline) { isTripSharingEnabled, isOnline ->
                ChannelSubscriptionUpdate()(isTripSharingEnabled, isOnline)
            }.collect()
        }
    }
}

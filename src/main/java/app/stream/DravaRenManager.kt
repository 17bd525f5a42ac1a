@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.stream

import account.UserRepository
import app.core2.AppHolder
import app.dashboard4.TripApi
import app.di.CompositeApi
import bike.cowboy.api.requests.DravaRenRequest
import bike.cowboy.api.requests.UpdateDravaRenRequest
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

object DravaRenManager {
    /**
     * Getter, so the root scope is looked up on each access rather than captured.
     */
    private val appScope: Scope get() = AppHolder.koin.scopeRegistry.rootScope
    /**
     * SYNCHRONIZED makes concurrent first accesses resolve the API only once.
     */
    private val dravaRenApi: Lazy<Any> = lazy(LazyThreadSafetyMode.SYNCHRONIZED,
        DravaRenApiProvider(appScope, null, null)
    )
    private val tripIdApi: Lazy<Any> = lazy(LazyThreadSafetyMode.SYNCHRONIZED,
        TripIdApiProvider(appScope, null, null)
    )
    val sharingUrl = MutableStateFlow<String?>(null)
    val isSharing = MutableStateFlow(false)

    suspend fun updateSharingUrl(url: String?): DravaRen {
        val api = dravaRenApi.value as CompositeApi
        // A null url is still sent, wrapped through toOptional.
        val update = UpdateDravaRenRequest(url.toOptional())
        val result = api.updateDravaRen(update)
        return RxHelpers.toDravaRen(result)
    }

    suspend fun fetchDravaRen(): DravaRen? {
        val api = dravaRenApi.value as CompositeApi
        // Null when the API reports no active sharing.
        return api.getDravaRen()?.let { RxHelpers.toDravaRen(it) }
    }

    suspend fun startSharing(lastLocation: Position?): DravaRen? {
        // Returns before any network call while the ride is already shared.
        if (isSharing.value) {
            return null
        }
        val tripId = (tripIdApi.value as TripApi).readTripId().await()
        val startReq = DravaRenRequest(tripId, sharingUrl.value, lastLocation?.let { d_2.X(it, null) })

        val api = dravaRenApi.value as CompositeApi
        val response = RxHelpers.toDravaRen(api.createDravaRen(startReq))
        // Awaited so user data is refreshed before the response is returned; a failed create skips
        // it.
        UserRepository.signalRefresh().await()
        return response
    }

    suspend fun stopSharing() {
        (dravaRenApi.value as CompositeApi).deleteDravaRen().await()
        // Runs only after the delete has completed.
        UserRepository.signalRefresh().await()
    }

    init {
        // Runs once, on first use of this object; collectors live as long as
        // AppHolder.coroutineScope.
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
                    updateSharingUrl(sharingUrl)
                }
            }.collect()
        }

        // Re-evaluates the channel subscription on every change of either flag or connectivity.
        scope.launch {
            combine(isSharing, NetworkState.isOnline) { isDravaRenEnabled, isOnline ->
                ChannelSubscriptionUpdate()(isDravaRenEnabled, isOnline)
            }.collect()
        }
    }
}

/*
 * Holds the auto-unlock enabled flag and a lazily created geofencing client. On first access it
 * wires two streams: bike coordinates drive geofence updates, and changes to the enabled flag
 * drive nearby-service syncs.
 */
package app.autounlock2

import com.google.android.gms.location.GeofencingClient
import bike.sync.BikeStreams
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * State management object for auto-unlock.
 */
object UnlockState {
    val enabledSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()

    /**
     * Created on the first read of value, then reused for the removals and additions made when
     * coordinates are known.
     */
    val geofencingClient: Lazy<GeofencingClient> = lazy(GeofencingClientProvider.CLIENT_PROVIDER)

    init {
        // Subscribe to bike coordinates and update the geofence
        @Suppress("UNCHECKED_CAST")
        com.bumptech.glide.RxHelpers.subscribeCompletableLoggingErrors(
            BikeStreams.observeBikes()
                .map(AutoUnlockMapper.BIKE_COORDINATES_MAPPER)
                .distinctUntilChanged()
                .flatMapCompletable(AutoUnlockMapper.UNLOCK_ACTION as Function<Any, Completable>),
            null
        )

        // Re-evaluate the nearby service whenever the enabled state changes
        com.bumptech.glide.RxHelpers.subscribeLoggingErrors(
            enabledSubject.distinctUntilChanged(),
            NearbyStateAction.REFRESH_NEARBY_SUBSCRIPTION
        )

        // Seeds the flag only after both subscriptions exist, so the refresh subscriber receives
        // true and runs a first sync.
        enabledSubject.onNext(true)
    }
}

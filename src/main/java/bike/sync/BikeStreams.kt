/*
 * Holds the current bike in a shared optional subject and exposes it as Rx and Flow streams. On
 * first use the object starts two subscriptions. User state changes feed DefaultRideModeUpdater,
 * which writes the bike into bikeStore. Each LOCKING state event runs the last-location upload
 * chain.
 */
package bike.sync

import account.UserRepository
import app.core2.OptionalValueSubject
import bike.cowboy.business.models.Bike
import bike.state.LockState.LOCKING as Locking
import bike.state.StateStreamProvider
import com.bumptech.glide.RxHelpers
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import java.util.Optional
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx3.asFlow

public object BikeStreams {
    public val bikeStore: OptionalValueSubject = OptionalValueSubject()

    @Suppress("UNCHECKED_CAST")
    private val storedBikes get() = bikeStore.subject as Observable<Optional<Bike>>

    init {
        RxHelpers.subscribeLoggingErrors(UserRepository.stateChanges(), DefaultRideModeUpdater.instance)

        RxHelpers.subscribeCompletableLoggingErrors(
            StateStreamProvider(Locking)
                .observeState()
                .flatMapCompletable(BikeMapper.PROCESS_DEFAULT),
            null,
        )
    }

    /**
     * Completes with the first bike that is present, skipping empty values until one arrives.
     */
    public fun firstBike(): Maybe<Bike> = storedBikes
        .mapOptional { it }
        .firstElement()

    /**
     * Emits the sharing-trip flag only when it differs from the previous one.
     */
    public fun observeUniqueBikes(): Flow<Boolean> = observeBikes()
        .map(BikeMapper.IS_SHARING_TRIP)
        .distinctUntilChanged()
        .asFlow()

    public fun observeBikes(): Observable<Bike> = storedBikes
        .mapOptional { it }
        .distinctUntilChanged()
}

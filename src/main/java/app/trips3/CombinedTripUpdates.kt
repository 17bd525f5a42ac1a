package app.trips3

import account.UserRepository
import app.core2.AppHolder
import app.startup.AppCaches
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Supplier
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx3.asObservable

class CombinedTripUpdates : Supplier<Observable<Any>> {
    override fun get(): Observable<Any> {
        // Whether trip starts wait for upload (TripEventSink records them in TripManager's store)
        // and the user's state: distinctUntilChanged stops an unchanged user state from emitting
        // again. Both streams meet in BOOLEAN_AND, so both must carry Booleans.
        return Observable.combineLatest(
            with(AppCaches) { AppHolder.context.tripsMetaData }.data.map { it.isNotEmpty() }.asObservable(),
            UserRepository.observeState().distinctUntilChanged(),
            TripStepFunctions.BOOLEAN_AND
        ).filter(TripStepFunctions.TRIP_CREATION_EXTRACTOR)
            .map(TripStepFunctions.CONSUME_BOOLEAN)
    }
}

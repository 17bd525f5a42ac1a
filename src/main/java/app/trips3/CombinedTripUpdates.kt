package app.trips3

import account.UserRepository
import io.reactivex.rxjava3.core.Observable
import suppliers.Supplier

class CombinedTripUpdates : Supplier<Observable<Any?>> {
    override fun get(): Observable<Any?> {
        // distinctUntilChanged stops an unchanged user state from emitting again. Both streams
        // meet in BOOLEAN_AND, so both must carry Booleans.
        return Observable.k(
            TripEvents().trips(),
            UserRepository.observeState().distinctUntilChanged(),
            TripStepFunctions.BOOLEAN_AND
        ).P(TripStepFunctions.TRIP_CREATION_EXTRACTOR)
            .map(TripStepFunctions.CONSUME_BOOLEAN)
    }
}

package app.trips3

import account.UserRepository
import bike.state.StateStream
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Supplier

class CombinedTripUpdates : Supplier<Observable<Any>> {
    override fun get(): Observable<Any> {
        // The bike's connection and the user's state: distinctUntilChanged stops an unchanged user
        // state from emitting again. Both streams meet in BOOLEAN_AND, so both must carry Booleans.
        return Observable.combineLatest(
            StateStream().execute(),
            UserRepository.observeState().distinctUntilChanged(),
            TripStepFunctions.BOOLEAN_AND
        ).filter(TripStepFunctions.TRIP_CREATION_EXTRACTOR)
            .map(TripStepFunctions.CONSUME_BOOLEAN)
    }
}

package app.trips3

import account.UserRepository
import app.tasks2.ErrorDialogFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx3.await
import java.util.concurrent.TimeUnit

suspend fun CoroutineScope.uploadThrottledTrips() {
    ErrorDialogFactory.collectFlow(
        ErrorDialogFactory.collectWith(
            TripModule.tripSubject.subject
                .throttleLatest(2, TimeUnit.SECONDS)
                .asFlow()
        ) {
            // The upload and offset save finish before the user refresh is requested.
            TripModule.saveTripOffset()
            UserRepository.instance.signalRefresh().await()
        }
    )
}

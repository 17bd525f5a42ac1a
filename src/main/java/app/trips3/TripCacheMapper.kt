/*
 * Sends one cached trip memory through the upload chain. Kind 0 takes the bytes and runs the
 * upload step, then reuses this mapper with kind 1. Kind 1 clears the user's cache entry once the
 * server answers, so the Single ends with the offset from the response.
 */
package app.trips3

import app.handlers.ChartRepository
import app.integrations.User
import bike.cowboy.api.reponses.TripCreationResponse
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.sentry.p1_2
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.rx3.rxSingle

class TripCacheMapper(
    private val repository: TripSyncRepository,
    private val tripResult: User,
    private val kind: Int
) : Function<Any, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Any {
        // Any kind other than 0 is handled as the creation-response step.
        return when (kind) {
            0 -> {
                value as ByteArray
                // The chart load comes first and its result is logged. It then goes to p1_2, whose
                // Single feeds the kind 1 step, and TRIP_UPLOAD_RESULT reads the offset from the
                // TripCreationResponse.
                ChartRepository().loadChart()
                    .doOnSuccess(TripLogConsumer.UPLOAD_START_LOG)
                    .flatMap(p1_2(repository, 18, value, false) as Function<Any, Single<Any>>)
                    .flatMap(TripCacheMapper(repository, tripResult, 1) as Function<Any, Single<Any>>)
                    .map(TripStepFunctions.TRIP_UPLOAD_RESULT)
            }
            else -> {
                value as TripCreationResponse
                rxSingle(EmptyCoroutineContext) {
                    uploadCreatedTrips(value, repository, tripResult)
                }
            }
        }
    }
}

/**
 * The server has created the trips of the uploaded memory: the user's cached entries are dropped so
 * they are not sent again. The response goes on to the offset step.
 */
private suspend fun uploadCreatedTrips(
    response: TripCreationResponse,
    repository: TripSyncRepository,
    user: User
): TripCreationResponse {
    repository.tripCache.removeEntry(user.id)
    return response
}

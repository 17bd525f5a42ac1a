/*
 * Holds the places API and two BehaviorProcessors carrying the latest place list and the search
 * history list. On first access, the init block fetches places again for each connected user.
 * switchMapSingle drops an in-flight fetch when a newer user arrives. Saving a place calls the API
 * and, on completion, runs ActionDispatcher(0) so placesSubject is refilled from a fresh fetch.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.places

import account.UserRepository
import app.core2.AppHolder
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.Single
import app.di.CompositeApi
import app.geometry.DoublePoint
import app.drawing.UiHelpers.Companion.toDomainPlace
import app.integrations.PlaceType
import bike.cowboy.api.requests.PlaceRequest
import bike.cowboy.business.models.Coordinates
import bike.cowboy.business.models.Place
import com.bumptech.glide.RxHelpers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.processors.BehaviorProcessor

object PlacesRepository {
    /**
     * SYNCHRONIZED makes concurrent first calls to api() resolve the Koin binding only once.
     */
    val lazyApi: Lazy<CompositeApi> =
        lazy(
            LazyThreadSafetyMode.SYNCHRONIZED,
            LazyServiceProvider(AppHolder.koin.scopeRegistry.rootScope, null, null)
        )

    /**
     * Receives home, work and saved places from PlacesResponseConsumer, and replays the latest
     * list to each new subscriber.
     */
    val placesSubject: BehaviorProcessor<Any> = BehaviorProcessor.create()

    val searchSubject: BehaviorProcessor<Any> = BehaviorProcessor.create()

    init {
        // onErrorComplete ends the chain quietly on the first error, so after a failure, later
        // user changes no longer trigger fetches.
        val completable: Completable = UserRepository.observeConnectedUser()
            .switchMapSingle(PlacesResponseMapper.MAP_PLACES as Function<Any, Single<Any>>)
            .ignoreElements()
            .onErrorComplete()
        RxHelpers.subscribeCompletableLoggingErrors(completable, null)
    }

    @JvmStatic
    fun api(): CompositeApi {
        return lazyApi.value
    }

    @JvmStatic
    fun placesStream(): Observable<Any> {
        return placesSubject.toObservable()
    }

    @JvmStatic
    fun savePlace(place: Place, s: String?, z: PlaceType?): Completable {
        // A null placeId fails without any API call; a null type falls back to PlaceType.SAVED.
        return if (place.placeId == null) {
            Completable.error(IllegalArgumentException("Place must have a placeId to be saved"))
        } else logOnComplete(
            api().createPlace(PlaceRequest(place.placeId, s, (z ?: PlaceType.SAVED).value))
        )
    }

    @JvmStatic
    fun logOnComplete(completable: Completable): Completable {
        // ActionDispatcher(0) runs only on success, so a failed save does not trigger a refetch;
        // errors pass through unchanged.
        return completable.doOnComplete(ActionDispatcher(0))
    }

    /**
     * Exceptions from reverseGeocode propagate to the caller; each result is mapped to a domain
     * Place in order.
     */
    suspend fun searchNearby(coordinates: Coordinates): List<Place> {
        return api().reverseGeocode(DoublePoint(coordinates.latitude, coordinates.longitude)).results
            .map { it.toDomainPlace() }
    }
}

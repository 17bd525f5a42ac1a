/*
 * Provides one RxJava Function with three behaviours chosen by kind, shared through the companion
 * instances. Kind 0 turns a user into a places fetch, kind 1 maps search results to domain places,
 * and any other kind handles errors.
 */
package app.places

import app.di.RetryTransformer2 as ApiCallOperator
import app.drawing.UiHelpers.Companion.toDomainPlace
import app.integrations.User
import bike.cowboy.api.ApiException
import bike.cowboy.api.models.Place
import bike.cowboy.api.reponses.SearchPlacesResponse
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class PlacesResponseMapper(@JvmField val kind: Int) : Function<Any, Any> {
    companion object {
        @JvmField
        val MAP_PLACES = PlacesResponseMapper(0)

        @JvmField
        val MAP_SEARCH_RESULTS = PlacesResponseMapper(1)

        @JvmField
        val MAP_ERROR_EMPTY = PlacesResponseMapper(2)
    }

    override fun apply(value: Any): Any {
        return when (kind) {
            0 -> {
                // The User is only cast, not read; the returned Single fetches places, lets
                // PlacesResponseConsumer publish them, and is composed with ApiCallOperator.
                val it = value as User
                PlacesRepository.api()
                    .getPlaces()
                    .doOnSuccess(PlacesResponseConsumer)
                    .compose(ApiCallOperator())
            }
            1 -> {
                // Returns a plain list rather than a Single, so this instance fits map, not
                // flatMap.
                val response = value as SearchPlacesResponse
                val results = response.results
                val arrayList = ArrayList<Any>(if (results is Collection<*>) results.size else 10)
                val it2 = results.iterator()
                while (it2.hasNext()) {
                    arrayList.add(((it2.next() as Place)).toDomainPlace())
                }
                arrayList
            }
            else -> {
                val t = value as Throwable
                val e: ApiException? = (t as? ApiException)
                // A 404 ApiException becomes an empty result list. Any other throwable, including
                // non-API ones, is re-emitted, for example statusCode 500 gives Single.error(t).
                if (e != null && e.statusCode == 404) Single.just(ArrayList<Any>()) else Single.error(t)
            }
        }
    }
}

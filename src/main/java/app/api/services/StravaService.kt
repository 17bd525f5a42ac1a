/*
 * Declares authenticated Retrofit calls that post or delete the Strava authorization and unlink a
 * bike by Int id. Each returns a Completable, so success carries no data and the request starts on
 * subscription.
 */
package app.api.services

import bike.cowboy.api.requests.StravaRequest

import io.reactivex.rxjava3.core.Completable

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.POST
import retrofit2.http.Path

interface StravaService {
    @POST("integrations/strava/auth")
    @Headers("X-Authentication-Required: true")
    fun postStravaAuth(@Body request: StravaRequest): Completable

    @DELETE("integrations/strava/auth")
    @Headers("X-Authentication-Required: true")
    fun deleteStravaAuth(): Completable

    @PUT("bikes/{id}/unlink")
    @Headers("X-Authentication-Required: true")
    fun unlinkBike(@Path("id") bikeId: Int): Completable
}

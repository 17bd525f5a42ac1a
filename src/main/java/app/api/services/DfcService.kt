/*
 * Declares Retrofit calls for diagnostics: fetching troubleshooting help, reading the server's
 * stored offsets for trip data and DFC uploads, and posting a DfcRequest batch. All are
 * authenticated RxJava calls that run only once subscribed.
 */
package app.api.services

import bike.cowboy.api.reponses.DfcOffsetResponse
import bike.cowboy.api.reponses.TripDataOffsetResponse
import bike.cowboy.api.reponses.TroubleshootingResponse
import bike.cowboy.api.requests.DfcRequest

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface DfcService {
    @GET("diagnostics/help")
    @Headers("X-Authentication-Required: true")
    fun getTroubleshooting(): Single<TroubleshootingResponse>

    @GET("trips/offset")
    @Headers("X-Authentication-Required: true")
    fun getTripDataOffset(): Single<TripDataOffsetResponse>

    @GET("dfcs/offset")
    @Headers("X-Authentication-Required: true")
    fun getDfcOffset(): Single<DfcOffsetResponse>

    /**
     * Completable means success is a 2xx response and any response body is ignored.
     */
    @POST("dfcs")
    @Headers("X-Authentication-Required: true")
    fun postDfc(@Body dfcs: DfcRequest): Completable

}

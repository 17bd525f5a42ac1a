/*
 * Declares authenticated Retrofit calls to read and update the current theft record and to fetch
 * its lost positions. The two /theft calls are suspend functions on a host-rooted path, while the
 * positions call uses a relative path and returns an RxJava Single.
 */
package app.api.services

import bike.cowboy.api.models.Theft
import bike.cowboy.api.reponses.LostPositionListResponse
import bike.cowboy.api.requests.UpdateTheftRequest

import io.reactivex.rxjava3.core.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT

interface TheftService {
    @GET("/theft")
    @Headers("X-Authentication-Required: true")
    suspend fun getTheft(): Theft

    @PUT("/theft")
    @Headers("X-Authentication-Required: true")
    suspend fun updateTheft(@Body request: UpdateTheftRequest)

    @GET("thefts/current/positions")
    @Headers("X-Authentication-Required: true")
    fun getLostPositions(): Single<LostPositionListResponse>
}

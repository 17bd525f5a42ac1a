/*
 * Retrofit interface for bike calls: updating a bike or its status, activating a bike, and
 * fetching passkeys and nicknames. Each call returns an RxJava Completable or Single, and each
 * sends the X-Authentication-Required header.
 */
package app.api.services

import bike.cowboy.api.models.Bike
import bike.cowboy.api.reponses.NicknameResponse
import bike.cowboy.api.reponses.PasskeyResponse
import bike.cowboy.api.requests.BikeStatusUpdateRequest
import bike.cowboy.api.requests.BikeUpdateRequest
import bike.cowboy.api.requests.RequestActivation
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.POST
import retrofit2.http.Path

interface BikeApi {
    @Headers("X-Authentication-Required: true")
    @PUT("bikes/{bike_id}")
    fun updateBike(
        @Path("bike_id") id: Int,
        @Body bike: BikeUpdateRequest
    ): Completable

    /**
     * Activation posts to a top-level activations path rather than under bikes, and emits the
     * resulting Bike.
     */
    @Headers("X-Authentication-Required: true")
    @POST("activations")
    fun activateBike(@Body requestActivation: RequestActivation): Single<Bike>

    @Headers("X-Authentication-Required: true")
    @POST("bikes/{bike_id}/status")
    fun updateBikeStatus(
        @Path("bike_id") id: Int,
        @Body status: BikeStatusUpdateRequest
    ): Completable

    @Headers("X-Authentication-Required: true")
    @GET("passkeys/{mac_address}")
    fun getPasskey(@Path("mac_address") macAddress: String): Single<PasskeyResponse>

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path the
     * base URL carries, unlike the relative paths above.
     */
    @Headers("X-Authentication-Required: true")
    @GET("/bikes/nicknames")
    fun getBikeNicknames(): Single<NicknameResponse>

}

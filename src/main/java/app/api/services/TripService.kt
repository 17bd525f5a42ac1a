/*
 * Declares Retrofit calls for trips: creating them as JSON or multipart; reading, deleting and
 * pushing single trips to Strava; paging and charting trip history; posting positions and
 * dashboard data; fetching metrics and air quality; and managing the current trip share. Trip ids
 * are Long throughout. The calls mix suspend functions with RxJava Single or Completable, so
 * callers use coroutines for some and subscriptions for others.
 */
package app.api.services

import bike.cowboy.api.models.trips.Trip
import bike.cowboy.api.reponses.AirQualityResponse
import bike.cowboy.api.reponses.ChartResponse
import bike.cowboy.api.reponses.HeartZonesResponse
import bike.cowboy.api.reponses.PositionCreationResponse
import bike.cowboy.api.reponses.RecentTripsResponse
import bike.cowboy.api.reponses.StatResponse
import bike.cowboy.api.reponses.TripChartsResponse
import bike.cowboy.api.reponses.TripCreationResponse
import bike.cowboy.api.reponses.TripSharingResponse
import bike.cowboy.api.reponses.TripsResponse
import bike.cowboy.api.requests.PositionsRequest
import bike.cowboy.api.requests.RequestBike
import bike.cowboy.api.requests.RequestTrips
import bike.cowboy.api.requests.TripSharingRequest
import bike.cowboy.api.requests.UpdateTripSharingRequest

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

import okhttp3.RequestBody

interface TripService {

    /**
     * Posts to the same trips path as postTrip, but with a JSON body built from RequestTrips
     * rather than multipart parts. Both return a TripCreationResponse.
     */
    @POST("trips")
    @Headers("X-Authentication-Required: true")
    fun createTrip(@Body trips: RequestTrips) : Single<TripCreationResponse>

    @GET("trips/{trip_id}")
    @Headers("X-Authentication-Required: true")
    fun getTrip(@Path("trip_id") tripId : Long) : Single<Trip>

    @POST("trips/{id}/strava")
    @Headers("X-Authentication-Required: true")
    fun postTripStrava(@Path("id") tripId: Long): Completable

    @DELETE("trips/{trip_id}")
    @Headers("X-Authentication-Required: true")
    fun deleteTrip(@Path("trip_id") tripId: Long): Completable

    /**
     * from and to are sent exactly as the given strings, so the caller owns their format. page
     * selects one page of results; for example, page 2 appends page=2 to the query.
     */
    @GET("trips")
    @Headers("X-Authentication-Required: true")
    fun getTrips(@Query("from") from: String, @Query("to") to: String, @Query("page") page: Int): Single<TripsResponse>

    /**
     * Unlike its neighbours, this call and getTripStats declare no X-Authentication-Required
     * header.
     */
    @GET("trips/{tripUid}/metrics")
    suspend fun getTripMetrics(@Path("tripUid") tripUid: Long): HeartZonesResponse

    @GET("routing/air-quality")
    @Headers("X-Authentication-Required: true")
    suspend fun getAirQuality(@Query("polyline")polyline: String): AirQualityResponse

    @GET("trips/metrics/stats")
    suspend fun getTripStats(): StatResponse

    /**
     * Uses a host-rooted path. A null resolution is omitted from the query, so only from and to
     * are sent.
     */
    @GET("/trips/chart")
    @Headers("X-Authentication-Required: true")
    fun getTripChart(@Query("from") from: String, @Query("to") to: String, @Query("resolution") resolution: String?): Single<ChartResponse>

    @GET("trips/{trip_id}/charts")
    @Headers("X-Authentication-Required: true")
    fun getTripCharts(@Path("trip_id") tripId: Long): Single<TripChartsResponse>


    @GET("trips/recent")
    @Headers("X-Authentication-Required: true")
    fun getRecentTrips(): Single<RecentTripsResponse>

    @Multipart
    @POST("trips")
    @Headers("X-Authentication-Required: true")
    fun postTrip(@Part("bike") bike: RequestBike, @Part("trips") requestBody: RequestBody) : Single<TripCreationResponse>

    /**
     * Targets the same dashboard_data endpoint, with the same part names, as
     * CrashService.uploadDashboardData.
     */
    @Multipart
    @POST("dashboard_data")
    @Headers("X-Authentication-Required: true")
    fun postDashboardData(@Part("bike") bike: RequestBike, @Part("dashboard_data") requestBody: RequestBody) : Completable

    @POST("positions")
    @Headers("X-Authentication-Required: true")
    fun postPositions(@Body positions: PositionsRequest) : Single<PositionCreationResponse>

    /**
     * The share calls act on a single current share: create posts to trips/share, while read,
     * update and delete address trips/share/current.
     */
    @GET("trips/share/current")
    @Headers("X-Authentication-Required: true")
    suspend fun getTripSharing(): TripSharingResponse

    @POST("trips/share")
    @Headers("X-Authentication-Required: true")
    suspend fun createTripSharing(@Body tripSharingRequest: TripSharingRequest): TripSharingResponse

    @PUT("trips/share/current")
    @Headers("X-Authentication-Required: true")
    suspend fun updateTripSharing(@Body updateRequest: UpdateTripSharingRequest): TripSharingResponse

    @DELETE("trips/share/current")
    @Headers("X-Authentication-Required: true")
    fun deleteTripSharing(): Completable
}

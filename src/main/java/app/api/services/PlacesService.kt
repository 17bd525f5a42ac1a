/*
 * Declares Retrofit calls for place search, reverse geocoding and the user's saved places,
 * including their labels and hit history. Saved places are addressed by Int id under
 * users/me/places, while search and reverse geocoding use host-rooted paths.
 */
package app.api.services

import app.geometry.DoublePoint

import bike.cowboy.api.reponses.PlacesResponse
import bike.cowboy.api.reponses.SearchPlacesResponse
import bike.cowboy.api.requests.LabelRequest
import bike.cowboy.api.requests.PlaceHitHistoryRequest
import bike.cowboy.api.requests.PlaceRequest

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface PlacesService {

    /**
     * The leading slash makes Retrofit resolve this path against the host root, so any path
     * segment in the base URL is dropped. Query values passed as null are left out of the URL. For
     * example, when coordinates and geocode are null, only input and types are sent.
     */
    @GET("/places/search")
    @Headers("X-Authentication-Required: true")
    fun searchPlaces(@Query("input") query: String, @Query("location") coordinates: DoublePoint?, @Query("geocode") geocode: Int?, @Query("types") types: String?): Single<SearchPlacesResponse>

    @GET("users/me/places")
    @Headers("X-Authentication-Required: true")
    fun getPlaces(): Single<PlacesResponse>

    @POST("users/me/places")
    @Headers("X-Authentication-Required: true")
    fun createPlace(@Body place: PlaceRequest): Completable

    @PUT("users/me/places/{id}")
    @Headers("X-Authentication-Required: true")
    fun updatePlaceLabel(@Path("id") id: Int, @Body place: LabelRequest): Completable

    @DELETE("users/me/places/{id}")
    @Headers("X-Authentication-Required: true")
    fun deletePlace(@Path("id") id: Int): Completable

    @DELETE("users/me/places/{id}/history")
    @Headers("X-Authentication-Required: true")
    fun deletePlaceHistory(@Path("id") id: Int): Completable

    @POST("users/me/places/history")
    fun postPlaceHit(@Body place: PlaceHitHistoryRequest): Completable

    @GET("/places/reverse_geocode")
    suspend fun reverseGeocode(@Query("location") coordinates: DoublePoint): SearchPlacesResponse
}

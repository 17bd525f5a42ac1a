/*
 * Declares Retrofit calls for crash reporting: posting a crash with its bike as multipart,
 * uploading dashboard data, reading and answering the current crash, and managing emergency
 * contacts by Int id. Most calls return an RxJava Single or Completable, which performs the
 * request only when subscribed. getHotspotCrashes is a suspend function instead. Every call
 * carries X-Authentication-Required: true.
 */
package app.api.services

import bike.cowboy.api.models.safety.Crash
import bike.cowboy.api.models.safety.EmergencyContact
import bike.cowboy.api.requests.ContactRequest
import bike.cowboy.api.requests.ReactionRequest
import bike.cowboy.api.requests.RequestBike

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

import okhttp3.RequestBody

import org.json.JSONObject

interface CrashService {

    /**
     * Retrofit's converter encodes the bike part, while the crash part is a prepared RequestBody
     * sent unchanged, so the caller chooses its content type.
     */
    @Multipart
    @POST("crashes")
    @Headers("X-Authentication-Required: true")
    fun postCrash(@Part("bike") bike: RequestBike, @Part("crash") requestBody: RequestBody) : Single<Crash>

    /** Uploads the bike's recorded raw dashboards, joined into one octet-stream part. */
    @Multipart
    @POST("dashboard_data")
    @Headers("X-Authentication-Required: true")
    fun uploadDashboardData(@Part("bike") bike: RequestBike, @Part("dashboard_data") requestBody: RequestBody) : Completable

    /**
     * Uses the same crashes/current path as getCurrentCrash, but this call writes the reaction and
     * discards any response body.
     */
    @PUT("crashes/current")
    @Headers("X-Authentication-Required: true")
    fun updateCurrentCrash(@Body reactionRequest: ReactionRequest) : Completable

    @GET("crashes/current")
    @Headers("X-Authentication-Required: true")
    fun getCurrentCrash() : Single<Crash>

    @POST("crash/contacts")
    @Headers("X-Authentication-Required: true")
    fun createCrashContact(@Body contactRequest: ContactRequest) : Single<EmergencyContact>

    @PUT("crash/contacts/{id}")
    @Headers("X-Authentication-Required: true")
    fun updateCrashContact(@Path("id")id: Int ,@Body contactRequest: ContactRequest) : Completable

    @DELETE("crash/contacts/{id}")
    @Headers("X-Authentication-Required: true")
    fun deleteCrashContact(@Path("id")id: Int) : Completable

    @GET("hotspots/crashes")
    @Headers("X-Authentication-Required: true")
    suspend fun getHotspotCrashes(): JSONObject
}

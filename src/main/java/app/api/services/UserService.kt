/*
 * Declares Retrofit calls for accounts. Sign-up, sign-in, availability checks and password
 * recovery are marked as not requiring authentication. The rest are authenticated reads and
 * updates of the current user, notification settings, activity trend, push token, public profiles,
 * smart companions and subscriptions. Three calls write to users/me with PUT and differ only in
 * body: settings, a user request or a multipart picture. The calls mix RxJava and suspend return
 * styles.
 */
package app.api.services

import bike.cowboy.api.models.User
import bike.cowboy.api.models.UserProfile
import bike.cowboy.api.models.insurance.Subscription
import bike.cowboy.api.models.settings.UserSettingsRequest
import bike.cowboy.api.models.garsavik.SmartCompanion
import bike.cowboy.api.reponses.ActivityTrendResponse
import bike.cowboy.api.reponses.AvailabilityResponse
import bike.cowboy.api.reponses.NotificationSettingsResponse
import bike.cowboy.api.reponses.UpdatePaymentEmailResponse
import bike.cowboy.api.reponses.UserResponse
import bike.cowboy.api.requests.AvailabilityRequest
import bike.cowboy.api.requests.LoginRequest
import bike.cowboy.api.requests.NotificationRequest
import bike.cowboy.api.requests.RequestPlanActivation
import bike.cowboy.api.requests.RequestRecoverPassword
import bike.cowboy.api.requests.RequestToken
import bike.cowboy.api.requests.SignUpRequest
import bike.cowboy.api.requests.UserRequest

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path

import okhttp3.MultipartBody

interface UserService {
    @POST("auth")
    @Headers("X-Authentication-Required: false")
    fun signUp(@Body request: SignUpRequest): Single<UserResponse>

    @POST("auth/sign_in")
    @Headers("X-Authentication-Required: false")
    fun signIn(@Body request: LoginRequest): Single<UserResponse>

    /**
     * forceCache is always sent as an X-Force-Cache header with the text true or false, because a
     * non-null Boolean is never omitted.
     */
    @GET("users/me")
    @Headers("X-Authentication-Required: true")
    fun getUser(@Header("X-Force-Cache") forceCache: Boolean): Single<User>

    @DELETE("users/me")
    @Headers("X-Authentication-Required: true")
    fun deleteUser(): Completable

    @DELETE("auth/sign_out")
    @Headers("X-Authentication-Required: true")
    fun signOut(): Completable

    /**
     * Returns the updated user as a UserResponse. updateUser does the same as a suspend call with
     * a different request type.
     */
    @PUT("users/me")
    @Headers("X-Authentication-Required: true")
    fun updateUserSettings(@Body userSettings: UserSettingsRequest): Single<UserResponse>

    @PUT("users/me")
    @Headers("X-Authentication-Required: true")
    suspend fun updateUser(@Body user: UserRequest): UserResponse

    @Multipart
    @PUT("users/me")
    @Headers("X-Authentication-Required: true")
    fun updateUserPicture(@Part file: MultipartBody.Part): Single<UserResponse>

    @POST("users/check")
    @Headers("X-Authentication-Required: false")
    fun checkAvailability(@Body request: AvailabilityRequest): Single<AvailabilityResponse>

    @POST("auth/password")
    @Headers("X-Authentication-Required: false")
    fun recoverPassword(@Body requestRecoverPassword: RequestRecoverPassword): Completable

    /**
     * type is URL-encoded into the path, so a value containing a slash becomes %2F instead of
     * adding a new path segment.
     */
    @PUT("users/me/notification_settings/{type}")
    @Headers("X-Authentication-Required: true")
    fun updateNotificationSettings(@Path("type") type: String, @Body request: NotificationRequest): Completable

    @GET("users/me/notification_settings")
    @Headers("X-Authentication-Required: true")
    fun getNotificationSettings(): Single<NotificationSettingsResponse>

    @GET("users/me/activities/trend")
    @Headers("X-Authentication-Required: true")
    fun getActivityTrend(): Single<ActivityTrendResponse>

    @POST("users/me/push_token")
    @Headers("X-Authentication-Required: true")
    fun postPushToken(@Body token: RequestToken): Completable

    /**
     * uid is a String here, unlike the Int ids used elsewhere, and is encoded into the path the
     * same way.
     */
    @GET("users/{uid}")
    @Headers("X-Authentication-Required: true")
    suspend fun getUserProfile(@Path("uid") uid: String): UserProfile

    @GET("users/me/smart_companions")
    @Headers("X-Authentication-Required: true")
    fun getSmartCompanion(): Single<SmartCompanion>

    /**
     * Subscription calls live under user/subscriptions, not users/me. The two calls below take the
     * subscription id as an Int.
     */
    @POST("user/subscriptions/activate")
    @Headers("X-Authentication-Required: true")
    fun activateSubscription(@Body planActivation: RequestPlanActivation): Single<Subscription>

    @Headers("X-Authentication-Required: true")
    @PUT("user/subscriptions/{id}/cancel_on_renewal")
    fun cancelSubscriptionRenewal(@Path("id") subscriptionId: Int): Completable

    /**
     * Returns an UpdatePaymentEmailResponse rather than a Completable, so callers get a body back.
     */
    @Headers("X-Authentication-Required: true")
    @PUT("user/subscriptions/{id}/send_update_payment_method_email")
    fun sendUpdatePaymentEmail(@Path("id") subscriptionId: Int): Single<UpdatePaymentEmailResponse>
}

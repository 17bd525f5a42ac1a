/*
 * Describes the account profile as a Moshi-decoded model of the backend's user JSON. The generated
 * adapter reads each snake_case key named in a @Json annotation into the Kotlin property beneath
 * it, even where the two names differ, so the annotation and not the property name sets the wire
 * format. Nested values such as the bike, subscriptions, plans, safety settings, referral data and
 * avatar links come from their own model classes. Date fields decode as ZonedDateTime, which needs
 * an adapter registered on the Moshi instance because Moshi ships none for java.time.
 */
package bike.cowboy.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import bike.cowboy.api.models.insurance.Subscription
import bike.cowboy.api.models.insurance.plan.Plan
import bike.cowboy.api.models.safety.Safety
import bike.cowboy.api.models.settings.UserSettings

import java.time.ZonedDateTime

@JsonClass(generateAdapter = true)
data class User(
        @Json(name="id")
        val id: Int,
        @Json(name="email")
        val email: String,
        @Json(name="first_name")
        val firstName: String? = null,
        @Json(name="last_name")
        val lastName: String? = null,
        @Json(name="nickname")
        val displayName: String? = null,
        @Json(name="avatars")
        val avatars: Avatars? = null,
        @Json(name="cover_url")
        val coverPicture: String? = null,
        @Json(name="biography")
        val bio: String? = null,
        @Json(name="phone_number")
        val phoneNumber: String? = null,
        @Json(name="investor_number")
        val investorNumber: Int? = null,
        @Json(name="provider")
        val provider: String,
        @Json(name="uuid")
        val uuid: String,
        @Json(name="created_at")
        val createdAt: ZonedDateTime,
        @Json(name="updated_at")
        val updatedAt: ZonedDateTime?,
        @Json(name="intercom_token")
        val intercomToken: String,
        @Json(name="bike")
        val bike: Bike?,
        @Json(name="total_distance")
        val totalDistance: Double,
        @Json(name="total_duration")
        val totalDurationInSecs: Int,
        @Json(name="role")
        val role: String,
        @Json(name="active_subscriptions")
        val subscriptions: List<Subscription>?,
        @Json(name="available_plans")
        val availablePlans: List<Plan>?,
        @Json(name="referral_link")
        val referralLink: String?,
        @Json(name="first_bike_assigned_at")
        val firstBikeAssignationDate: ZonedDateTime?,
        @Json(name="crash_detection")
        val safety: Safety,
        @Json(name="available_languages")
        val languages: List<String>,
        @Json(name="social_features")
        val hasSocialFeatures: Boolean?,
        @Json(name="settings")
        val settings: UserSettings?,
        @Json(name="emergency_phone_number")
        val emergencyPhoneNumber: String,
        @Json(name="facebook_profile_url")
        val facebookUrl: String?,
        @Json(name = "facebook_username")
        val facebookProfileId: String?,
        @Json(name = "instagram_username")
        val instagramUsername: String?,
        @Json(name="referral_program")
        val referralProgram: Referral,
        @Json(name="profile_link")
        val profileLink: String,
        @Json(name="sync_strava")
        val isStravaSynced: Boolean,
        @Json(name="strava_authorized")
        val isStravaAuthorized: Boolean,
        @Json(name="sync_google_fit")
        val isGoogleFitSynced: Boolean,
        @Json(name="in_app_shop_enabled")
        val inAppShopEnabled: Boolean,
        @Json(name = "gender")
        val gender: String?,
        @Json(name = "height")
        val height: Int?,
        @Json(name = "weight")
        val weight: Int?,
        @Json(name = "birthdate")
        val birthdate: ZonedDateTime?,
        @Json(name = "human_efficiency_factor")
        val humanEfficiencyFactor: Double,
) {
    // Holds the three avatar URLs for the user's picture. Every size is non-null, so an avatars
    // object lacking small, medium or large fails decoding for the whole User, not just this
    // field.
    @JsonClass(generateAdapter = true)
    data class Avatars(
            @Json(name="small")
            val small: String,
            @Json(name="medium")
            val medium: String,
            @Json(name="large")
            val large: String
    )
}

/*
 * Lists fourteen JSON properties of a user body, each nullable and defaulting to null, with Kotlin
 * names that differ from some JSON keys such as nickname and biography.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDate
import java.util.Optional

/**
 * facebookUrl and instagramUsername are nullable Optionals, so each can be null, an empty Optional
 * or a present value; how these are written depends on the Optional adapter held by Moshi.
 */
@JsonClass(generateAdapter = true)
data class UserRequest(
    @Json(name = "email") val email: String? = null,
    @Json(name = "first_name") val firstName: String? = null,
    @Json(name = "last_name") val lastName: String? = null,
    @Json(name = "nickname") val displayName: String? = null,
    @Json(name = "facebook_profile_url") val facebookUrl: Optional<String>? = null,
    @Json(name = "instagram_username") val instagramUsername: Optional<String>? = null,
    @Json(name = "phone_number") val phoneNumber: String? = null,
    @Json(name = "biography") val bio: String? = null,
    @Json(name = "social_features") val hasSocialFeatures: Boolean? = null,
    @Json(name = "sync_strava") val shouldSyncTripsWithStrava: Boolean? = null,
    @Json(name = "gender") val gender: String? = null,
    @Json(name = "height") val height: Int? = null,
    @Json(name = "weight") val weight: Int? = null,
    @Json(name = "birthdate") val birthdate: LocalDate? = null,
)

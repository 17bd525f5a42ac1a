/*
 * Account details where email and userEfficiencyFactor are the only required non-null values.
 */
package app.integrations

import java.time.ZonedDateTime

/**
 * The nullable fields bio through birthdate have no defaults, so every constructor call must pass
 * them.
 */
data class Info(
    val email: String,
    val firstName: String? = null,
    val lastName: String? = null,
    val displayName: String? = null,
    val phoneNumber: String? = null,
    val avatars: Avatars? = null,
    val coverPicture: String? = null,
    val bio: String?,
    val gender: String?,
    val height: Int?,
    val weight: Int?,
    val birthdate: ZonedDateTime?,
    val userEfficiencyFactor: Double,
)

/*
 * Derives display values for a User profile, such as names, images, localized labels, the
 * membership date, role checks and a formatted phone number. Most values are computed at
 * construction, which already reads strings through AppHolder.context, while the bike, insurance
 * and safety renderers are built lazily on first access.
 */
package app.auth.lambdas

import android.telephony.PhoneNumberUtils
import app.assets.AssetReference
import app.assets.AssetUrls
import app.core2.AppHolder
import app.integrations.AvatarSize
import app.integrations.ConnectedRideStatus as FeatureStatus
import app.integrations.Info
import app.integrations.User
import app.integrations.UserRole
import app.fendetro.SafetyRenderer
import bike.cowboy.app.features.bike.BikeRenderer
import datastore.isFalseOrNull
import datastore.isTrue
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Locale

data class UserRenderer(val user: User) {
    val displayName: String? = user.info.displayName ?: user.info.firstName
    /**
     * An empty display name is not replaced by firstName, so it gives a blank initial; for
     * example, "Sam" gives "S".
     */
    val initial = displayName?.firstOrNull()?.toString() ?: ""
    val hasPhoto: Boolean = user.social.isSocialEnabled.isTrue()
    private val defaultCover =
        AssetUrls.buildAssetUrl(AssetReference.ResourceAsset("user_profile_default_cover.webp"))

    fun getLinkFor(size: AvatarSize): String? {
        return user.info.avatars?.urlFor(size)
    }

    val photos: List<String?>? = user.info.avatars?.let { listOf(it.small, it.medium, it.large) }
    val coverImage: String = user.info.coverPicture ?: defaultCover
    val tagline: String? = user.info.bio
    val addressLine: String? = user.social.facebookUrl
    val city: String? = user.social.facebookProfileId
    val postcode: String? = user.social.instagramUsername
    val userKey: String? = user.uuid


    val accountTypeLabel: String =
        AppHolder.context.getString(
            when {
                // The checks run in order: synced wins, then a Strava integration that is missing
                // or not authorized, and otherwise the third string applies.
                user.integration.strava?.isStravaSynced.isTrue() -> 2131952902
                user.integration.strava?.isStravaAuthorized.isFalseOrNull() -> 2131952361
                else -> 2131952904
            }
        )

    val isVerified: Boolean = user.integration.strava?.isStravaSynced.isTrue()

    val isMember: Boolean = user.integration.strava?.isStravaAuthorized.isTrue()

    private val profileInfo: Info by lazy { user.info }

    fun getProfileName(): String {
        return profileInfo.email
    }

    /**
     * An empty first name counts as missing and gives the localized default.
     */
    fun getNameOrDefault() =
        user.info.firstName?.takeIf { it.isNotEmpty() }
            ?: AppHolder.context.getString(2131952022)

    val bikeRenderer: BikeRenderer? by lazy { user.bike?.let { BikeRenderer(it) } }

    fun getMemberSince(): ZonedDateTime {
        // The fallback order is the first-bike date, then the bike's activation time, then a fixed
        // midnight in the device's time zone.
        return user.firstBikeDate ?: user.bike?.activatedAt
        ?: ZonedDateTime.of(2018, 3, 1, 0, 0, 0, 0, ZoneId.systemDefault())
    }

    val insuranceRenderer: InsuranceRenderer by lazy { InsuranceRenderer(user.insurance) }
    val statsRenderer: SafetyRenderer by lazy { SafetyRenderer(user.safety) }
    /**
     * False when there is no bike, no Strava feature entry, or FeatureStatus.isAvailable rejects
     * the entry.
     */
    val hasStrava: Boolean =
        user.bike?.availableFeatures?.strava?.let { FeatureStatus.isAvailable(it) }.isTrue()
    fun hasTripAnalysis(): Boolean =
        user.bike?.availableFeatures?.tripAnalysis?.let { FeatureStatus.isAvailable(it) }.isTrue()

    /**
     * Any role other than these five gives false.
     */
    fun isStaff(): Boolean =
        user.role in
            arrayOf(
                UserRole.DEV,
                UserRole.ADMIN,
                UserRole.SUPPORT,
                UserRole.REPAIR,
                UserRole.EMPLOYEE
            )

    fun getFormattedPhone(): String {
        // Formats the number for the device locale's country, and a missing number or a null or
        // empty result falls back to a localized placeholder.
        return user.info.phoneNumber?.let {
            PhoneNumberUtils.formatNumber(
                it,
                Locale.getDefault().country
            )
        }?.takeIf { it.isNotEmpty() }
            ?: AppHolder.context.getString(2131952023)
    }
}

/*
 * Turns one UserProfile3 into values ready to show: the nickname, a formatted badge count and
 * distance, a pluralised achievements label, a cover URL with a bundled fallback, and uppercased
 * interest names. Stats labels, badges and groups are lazy and are read on first access. The other
 * fields are computed during construction in declaration order, so AppHolder.context and the
 * formatters must be usable then.
 */
package app.profile

import app.assets.AssetReference
import app.assets.AssetUrls
import app.core2.AppHolder
import app.format.DateStyle
import app.format.DateTimeText
import app.format.DistanceFormatter
import app.format.NumberFormats
import app.integrations.AvatarSize
import app.integrations.UserProfile3
import bike.cowboy.app.R
import java.util.Locale
import kotlin.math.roundToInt

class UserProfileRenderer(

    @JvmField
    val userProfile: UserProfile3,
){
    @JvmField
    val name = this.userProfile.nickname

    /**
     * Empty list when the profile has no stats.
     */
    @JvmField
    val lazyStats = lazy { this.userProfile.stats?.map { it.label } ?: emptyList() }
    @JvmField
    val lazyBadges = lazy { this.userProfile.badges }

    @JvmField
    val lazyLabel = lazy { this.userProfile.groups }

    @JvmField
    val bio = this.userProfile.bio
    @JvmField
    val memberSince = DateTimeText.formatDate(this.userProfile.createdAt, DateStyle.DATE_RELATIVE)
    @JvmField
    val hasBikeInfo = this.userProfile.bike != null
    @JvmField
    val bikeName = this.userProfile.bike?.description
    /**
     * First character of the nickname as a string, or empty when the nickname is null or empty.
     */
    @JvmField
    val initial = this.name?.let { it.firstOrNull()?.toString() } ?: ""
    @JvmField
    val formattedRideCount = NumberFormats.numberFormat.format(this.userProfile.badges.size)
    /**
     * Rounded to the nearest integer before formatting, so 12.6 becomes 13.
     */
    @JvmField
    val formattedDistance = NumberFormats.numberFormat.format(this.userProfile.totalDistance.roundToInt())
    @JvmField
    val formattedDuration = DistanceFormatter.distanceUnitLabel(this.userProfile.totalDistance * 1000, false)
    /**
     * The badge count both selects the plural form and fills the format argument.
     */
    @JvmField
    val ridesLabel = AppHolder.context.resources.getQuantityString(
        R.plurals.cby_community_profile_achievements_format,
        this.userProfile.badges.size,
        this.userProfile.badges.size
    )
    @JvmField
    val coverUrl: String

    @JvmField
    val interests = this.userProfile.stats
    @JvmField
    val interestNames: List<String?>

    @JvmField
    val isPrivate = this.userProfile.isPersonalProfile

    @JvmField
    val homeCity = this.userProfile.facebookUrl
    @JvmField
    val workCity = this.userProfile.instagramUrl
    @JvmField
    val userId = this.userProfile.uuid

    @JvmField
    val joinedAt = this.userProfile.profileLink

    init {
        val buildAssetUrl =
            AssetUrls.buildAssetUrl(AssetReference.ResourceAsset("user_profile_default_cover.webp"))
        this.coverUrl = this.userProfile.cover ?: buildAssetUrl

        // Locale.ROOT keeps uppercasing independent of the device locale.
        interestNames = this.interests?.map { it.label.uppercase(Locale.ROOT) } ?: emptyList()
    }

    fun lookupLabel(type: AvatarSize): String? = this.userProfile.avatars?.urlFor(type)
}

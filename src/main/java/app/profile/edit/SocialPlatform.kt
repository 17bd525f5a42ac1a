package app.profile.edit

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import bike.cowboy.app.R

/**
 * A social network whose profile link a user can add: the link starts with [urlPrefix] and the
 * user types the rest. Parcelled by constant name, so renaming a constant breaks saved args.
 */
enum class SocialPlatform(
    val urlPrefix: String,
    @DrawableRes val iconRes: Int,
    @StringRes val label: Int,
    @StringRes val helperRes: Int?,
    @StringRes val placeholderRes: Int?,
) {
    INSTAGRAM(
        "https://www.instagram.com/",
        R.drawable.ic_social_instagram,
        R.string.social_link_instagram,
        R.string.social_link_instagram_helper,
        R.string.social_link_instagram_placeholder,
    ),
    FACEBOOK(
        "https://www.facebook.com/",
        R.drawable.ic_social_facebook,
        R.string.social_link_facebook,
        R.string.social_link_facebook_helper,
        R.string.social_link_facebook_placeholder,
    ),
}

package badge

import androidx.annotation.DrawableRes
import app.badges.BadgeIcon
import app.nightmode.NightModeManager
import bike.cowboy.app.databinding.BadgeLayoutBinding
import coil.load

/**
 * Shows a badge image in [badge]: the dark-theme URL in night mode, else the light one, with
 * placeholder and error drawables while it loads or when it fails.
 */
class BadgeBinder(
    val badge: BadgeLayoutBinding,
    val isPaused: Boolean,
    val horizontalPadding: Int,
    val isIntensityAlive: Boolean,
) {
    init {
        badge.root.setPadding(horizontalPadding, 0, horizontalPadding, 0)
    }

    fun bind(icon: BadgeIcon, @DrawableRes placeholderRes: Int, @DrawableRes errorRes: Int) {
        val image = badge.badgeImage
        val url = if (NightModeManager.isNightModeOn(image.context)) icon.darkUrl ?: icon.lightUrl else icon.lightUrl
        image.load(url ?: icon.fallbackUrl) {
            placeholder(placeholderRes)
            error(errorRes)
        }
    }

    fun loadImage(icon: BadgeIcon, @DrawableRes placeholderRes: Int, @DrawableRes errorRes: Int) =
        bind(icon, placeholderRes, errorRes)
}

package callbacks

import androidx.core.view.isVisible
import bike.cowboy.app.databinding.BadgeSheetBinding

/**
 * Runs once the badge sheet's video shows its first frame (kind 7): the video takes the place of
 * the badge's still image.
 */
class ImageLoadCallback(
    val kind: Int,
    private val item: Any?,
    private val binding: BadgeSheetBinding,
) : () -> Unit {

    override fun invoke() {
        binding.badge.image.isVisible = true
        binding.badge.badgeImage.isVisible = false
    }
}

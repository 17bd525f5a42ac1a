package profile

import android.graphics.drawable.Drawable
import coil.request.ImageRequest

/**
 * Loads the avatar over [placeholder] (the user's initials); when there is no picture, the
 * initials stay and the coordinator learns that the picture is missing.
 */
class AvatarLoadListener(
    private val placeholder: Drawable,
    private val coordinator: ProfileAvatarLayoutCoordinator,
) : (ImageRequest.Builder) -> Unit {
    override fun invoke(builder: ImageRequest.Builder) {
        builder.placeholder(placeholder)
        builder.error(placeholder)
        builder.fallback(placeholder)
        builder.listener(onError = { _, _ -> coordinator.onAvatarMissing() })
    }
}

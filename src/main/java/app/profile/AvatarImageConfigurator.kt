/*
 * Sets one TextDrawable as both Coil's fallback, shown when the request data is null, and its
 * placeholder, shown while loading.
 */
package app.profile

import coil.request.ImageRequest
import app.ui.widgets.TextDrawable

/**
 * @see CircleImageConfigurator
 */
class AvatarImageConfigurator(private val config: TextDrawable) :
    (ImageRequest.Builder) -> Unit {
    override fun invoke(builder: ImageRequest.Builder) {
        builder.apply {
            fallback(config)
            placeholder(config)
        }
    }


}

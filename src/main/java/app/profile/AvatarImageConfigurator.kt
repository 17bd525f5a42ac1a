package app.profile

import coil.request.ImageRequest as ImageRequestBuilder
import app.ui.widgets.TextDrawable

/**
 * @see CircleImageConfigurator
 */
class AvatarImageConfigurator(private val config: TextDrawable) :
    (ImageRequestBuilder.Builder) -> Unit {
    /**
     * One TextDrawable serves as both fallback and placeholder, so both states look identical.
     */
    override fun invoke(builder: ImageRequestBuilder.Builder) {
        builder.apply {
            fallback(config)
            placeholder(config)
        }
    }


}

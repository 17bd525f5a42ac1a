package app.profile

import coil.request.ImageRequest as ImageRequestBuilder
import app.ui.widgets.TextDrawable

class CircleImageConfigurator(private val config: TextDrawable) :
    (ImageRequestBuilder.Builder) -> Unit {
    /**
     * Sets the same drawable for fallback and placeholder, like AvatarImageConfigurator.
     */
    override fun invoke(builder: ImageRequestBuilder.Builder) {
        builder.fallback(config)
        builder.placeholder(config)
    }

}

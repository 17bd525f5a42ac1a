/*
 * Does the same as AvatarImageConfigurator: the TextDrawable becomes both the fallback and the
 * placeholder of the Coil request.
 */
package app.profile

import coil.request.ImageRequest
import app.ui.widgets.TextDrawable

class CircleImageConfigurator(private val config: TextDrawable) :
    (ImageRequest.Builder) -> Unit {
    override fun invoke(builder: ImageRequest.Builder) {
        builder.fallback(config)
        builder.placeholder(config)
    }

}

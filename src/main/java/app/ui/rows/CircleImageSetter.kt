package app.ui.rows

import android.graphics.drawable.Drawable
import coil.request.ImageRequest

/**
 * Sets [drawable] on both drawable slots of the image request builder.
 */
internal class CircleImageSetter(
    private val drawable: Drawable,
) : Function1<ImageRequest.Builder, Unit> {
    /**
     * Both slots receive the same drawable instance, so one placeholder fills both roles.
     */
    override fun invoke(builder: ImageRequest.Builder) {
        builder.placeholder(drawable)
        builder.error(drawable)
    }
}

package app.ui.rows

import android.graphics.drawable.Drawable
import dc.j_2

/**
 * Sets [drawable] on both drawable slots of the image request builder.
 */
internal class CircleImageSetter(
    private val drawable: Drawable,
) : Function1<j_2.a_2, Unit> {
    /**
     * Both slots receive the same drawable instance, so one placeholder fills both roles.
     */
    override fun invoke(builder: j_2.a_2) {
        builder.d(drawable)
        builder.e(drawable)
    }
}

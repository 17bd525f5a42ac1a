package io.sentry.vendor

import android.content.res.Resources
import androidx.core.graphics.ColorUtils
import bike.cowboy.business.models.Coordinates
import kotlin.math.roundToInt

/**
 * The app's own unit and model helpers: dp to pixels on the system display, a color with a new
 * alpha, and API coordinates as the model keeps them.
 */
object b_2 {
    /** [dp] in whole pixels. */
    @JvmStatic
    fun v(dp: Int): Int = u(dp.toFloat()).roundToInt()

    /** [dp] in pixels. */
    @JvmStatic
    fun u(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    /** [color] with its alpha set to [alpha], a fraction from 0 to 1. */
    @JvmStatic
    fun K(alpha: Float, color: Int): Int = ColorUtils.setAlphaComponent(color, (alpha * 255).roundToInt())

    @JvmStatic
    fun H(coordinates: bike.cowboy.api.models.trips.Coordinates): Coordinates =
        Coordinates(coordinates.latitude, coordinates.longitude)
}

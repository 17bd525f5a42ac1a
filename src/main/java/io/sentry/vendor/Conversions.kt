package io.sentry.vendor

import android.content.res.Resources
import androidx.core.graphics.ColorUtils
import bike.cowboy.business.models.Coordinates
import kotlin.math.roundToInt

/**
 * The app's own unit and model helpers: dp to pixels on the system display, a color with a new
 * alpha, and API coordinates as the model keeps them.
 */
object Conversions {
    /** [dp] in whole pixels. */
    @JvmStatic
    fun dpToPx(dp: Int): Int = dpToPxFloat(dp.toFloat()).roundToInt()

    /** [dp] in pixels. */
    @JvmStatic
    fun dpToPxFloat(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    /** [color] with its alpha set to [alpha], a fraction from 0 to 1. */
    @JvmStatic
    fun withAlpha(alpha: Float, color: Int): Int = ColorUtils.setAlphaComponent(color, (alpha * 255).roundToInt())

    @JvmStatic
    fun toModelCoordinates(coordinates: bike.cowboy.api.models.trips.Coordinates): Coordinates =
        Coordinates(coordinates.latitude, coordinates.longitude)
}

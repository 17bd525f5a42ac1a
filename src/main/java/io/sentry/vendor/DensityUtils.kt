package io.sentry.vendor

/** Density conversions on the system display, as [Conversions] gives them. */
object DensityUtils {
    /** [dp] in whole pixels. */
    @JvmStatic
    fun dpToPx(dp: Int): Int = Conversions.dpToPx(dp)
}

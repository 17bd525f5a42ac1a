package io.sentry.vendor

/** Density conversions on the system display, as [b_2] gives them. */
object DensityUtils {
    /** [dp] in whole pixels. */
    @JvmStatic
    fun dpToPx(dp: Int): Int = b_2.v(dp)
}

package io.sentry.vendor

/** These dp in pixels, as [Conversions.dpToPxFloat] gives them. */
fun Float.dpToPx(): Float = Conversions.dpToPxFloat(this)

/** These dp in whole pixels, as [Conversions.dpToPx] gives them. */
val Int.v: Int
    get() = Conversions.dpToPx(this)

package io.sentry.vendor

/** These dp in pixels, as [b_2.u] gives them. */
fun Float.dpToPx(): Float = b_2.u(this)

/** These dp in whole pixels, as [b_2.v] gives them. */
val Int.v: Int
    get() = b_2.v(this)

package io.sentry.vendor

/** These dp in pixels, as [b_2.u] gives them. */
fun Float.dpToPx(): Float = b_2.u(this)

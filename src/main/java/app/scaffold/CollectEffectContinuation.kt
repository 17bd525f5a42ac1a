package app.scaffold

/** Waits for a press and its release on [ctx]; calls [handler] unless the gesture was cancelled. */
suspend fun collectEffectContinuation(ctx: w0.c_2, handler: () -> Unit) {
    z.h1_2.c(ctx, w0.n_2.Initial)
    val effect = z.h1_2.e(ctx, w0.n_2.Initial)
    // A null result means the gesture was cancelled, so handler is skipped.
    if (effect != null) {
        handler()
    }
}

package app.scaffold

/** Runs [collectEffectContinuation] for each gesture on [mviField]. */
suspend fun collectingSuspendLambda(mviField: w0.E_2, onEffect: () -> Unit) {
    io.sentry.vendor.Conversions.g(mviField) {
        // Each gesture gets its own wait, so onEffect may run once per completed gesture.
        collectEffectContinuation(it, onEffect)
    }
}

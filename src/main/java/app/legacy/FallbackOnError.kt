package app.legacy

import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function
import app.legacy.LegacyRegister as ShortValueConfig

// Replaces a failed write with the ShortValueConfig write, ignoring its errors.
object FallbackOnError : Function<Throwable, CompletableSource> {
    /**
     * The caught error is dropped, and a failing fallback still completes.
     */
    override fun apply(it: Throwable) = ShortValueConfig().execute().ignoreElement().onErrorComplete()
}

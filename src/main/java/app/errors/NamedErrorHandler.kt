package app.errors

import android.util.Log
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

/**
 * Error handler for a controller command: logs the failure under the name of the call that made
 * it and passes the error on.
 */
class NamedErrorHandler(
    private val task: String,
    private val kind: Int,
) : Function<Throwable, CompletableSource> {

    override fun apply(error: Throwable): CompletableSource {
        Log.w("BikeController", "$task failed", error)
        return Completable.error(error)
    }
}

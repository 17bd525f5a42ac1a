package app.ui.click

import android.util.Log
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * Error handler for a controller read: logs the failure under the name of the call that made it,
 * then resumes with the given fallback value instead of the error.
 */
class ErrorFallback<T : Any>(
    private val fallback: T,
    private val task: String,
) : Function<Throwable, SingleSource<T>> {

    override fun apply(error: Throwable): SingleSource<T> {
        Log.w("BikeController", "$task failed", error)
        return Single.just(fallback)
    }
}

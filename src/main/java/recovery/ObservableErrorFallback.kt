package recovery

import android.util.Log
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * Logs the failure of [task] and passes the error on to the subscriber; [kind] tells the callers'
 * fallbacks apart.
 */
class ObservableErrorFallback<T : Any>(
    private val task: String,
    private val kind: Int,
) : Function<Throwable, ObservableSource<T>> {

    override fun apply(error: Throwable): ObservableSource<T> {
        Log.w("BikeController", "$task failed", error)
        return Observable.error(error)
    }
}

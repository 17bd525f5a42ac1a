package app.cockpit

import android.util.Log
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * Error handler for a controller stream: logs the failure under the name of the call that made it,
 * then passes the same error on. Kind 3 is the stream form used by the repositories.
 */
class CockpitVersionMapper(
    private val task: String,
    private val kind: Int
) : Function<Throwable, ObservableSource<Nothing>> {

    override fun apply(error: Throwable): ObservableSource<Nothing> {
        Log.w("BikeController", "$task failed (kind $kind)", error)
        return Observable.error(error)
    }
}

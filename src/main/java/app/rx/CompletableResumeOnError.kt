package app.rx

import android.util.Log
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

/**
 * Error handler for a controller command: logs the failure under the name of the call that made
 * it, then passes the same error on. Kind 5 is the Completable form used by the repositories.
 */
class CompletableResumeOnError(
    private val task: String,
    private val kind: Int
) : Function<Throwable, CompletableSource> {

    override fun apply(error: Throwable): CompletableSource {
        Log.w("BikeController", "$task failed (kind $kind)", error)
        return Completable.error(error)
    }
}

/*
 * Stand-in for androidx.datastore:datastore-rxjava3 (androidx.datastore.rxjava3), which no
 * package registry here serves at any version; written from the app's callers, with only the
 * members they call. The work is handed on to the served androidx.datastore 1.0.0 DataStore and
 * to kotlinx-coroutines-rx3.
 */
package androidx.datastore.rxjava3

import androidx.datastore.core.DataStore
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.rx3.asFlowable
import kotlinx.coroutines.rx3.asSingle
import kotlinx.coroutines.rx3.await

/**
 * RxJava 3 view of a [DataStore]: reads as a [Flowable], writes as a [Single].
 */
class RxDataStore<T : Any> internal constructor(
    private val delegateDs: DataStore<T>,
    private val scope: CoroutineScope
) {

    /** The stored value, then each later change. */
    fun data(): Flowable<T> {
        return delegateDs.data.asFlowable(scope.coroutineContext.minusKey(Job))
    }

    /**
     * Atomically replaces the stored value with the one [transform] emits for the current value.
     * The write starts at once, whether or not the returned Single is subscribed to.
     */
    fun updateDataAsync(transform: Function<T, Single<T>>): Single<T> {
        return scope.async {
            delegateDs.updateData { current -> transform.apply(current).await() }
        }.asSingle(scope.coroutineContext.minusKey(Job))
    }
}

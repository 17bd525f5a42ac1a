/*
 * Retries a failing Single after growing delays on the io scheduler, giving up after retryCount
 * retries and passing that last error downstream.
 */
package app.di

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.math.pow

class RetryTransformer2<T : Any>(val retryCount: Int = 3) : SingleTransformer<T, T> {
    /**
     * Each error is paired with the next number from 1 to retryCount + 1; with 3, errors one to
     * three become waits and the fourth, paired with 4, ends the stream. A retryCount of 0 fails
     * on the first error.
     */
    override fun apply(upstream: Single<T>): SingleSource<T> = upstream
        .retryWhen { errors: Flowable<Throwable> ->
            errors.zipWith(Flowable.range(1, retryCount + 1)) { error: Throwable, retryCount: Int ->
                if (retryCount > this.retryCount) error
                else retryCount
            }.flatMap {
                // The delay grows with the attempt number: 3, 9 and 27 seconds with the default.
                when (it) {
                    is Throwable -> Flowable.error<Long>(it)
                    else         -> Flowable.timer(3.0.pow(it as Int).toLong(), TimeUnit.SECONDS, Schedulers.io()).distinctUntilChanged()
                }
            }
        }
}

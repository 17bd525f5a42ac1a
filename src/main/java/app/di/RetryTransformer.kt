/*
 * Wraps a Completable with retryWhen, which hands its failures to the handler ConfigHolder builds
 * from this transformer and selector 1; maxRetries defaults to 3.
 */
package app.di

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.CompletableTransformer
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import org.reactivestreams.Publisher
import si.ConfigHolder

class RetryTransformer(val maxRetries: Int = 3) : CompletableTransformer {
    @Suppress("UNCHECKED_CAST")
    override fun apply(upstream: Completable): CompletableSource {
        return upstream.retryWhen(
            ConfigHolder(this, 1) as Function<Flowable<Throwable>, Publisher<*>>
        )
    }
}

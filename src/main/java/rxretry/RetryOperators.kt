package rxretry

import io.reactivex.rxjava3.core.Flowable

/** Retry policies for retryWhen. */
object RetryOperators {
    /**
     * Lets the source be retried after each of its first [maxRetries] errors; the error after that
     * ends the stream.
     */
    fun withRetries(errors: Flowable<*>, maxRetries: Int): Flowable<Int> {
        var attempts = 0
        return errors.flatMap { error ->
            attempts++
            if (attempts > maxRetries) Flowable.error(error as Throwable) else Flowable.just(attempts)
        }
    }
}

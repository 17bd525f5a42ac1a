package app.streams

import io.reactivex.rxjava3.core.Observable

/**
 * A source whose stream is built by listen(); observe() gives that stream typed as Any.
 */
interface ObservableProvider {
    fun listen(): Observable<*>

    fun observe(): Observable<Any> = listen().cast(Any::class.java)
}

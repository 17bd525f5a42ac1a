package datastore

import io.reactivex.rxjava3.functions.Consumer

/**
 * onNext consumer for subscriptions kept only for their side effects: every value is dropped, for
 * every kind. Errors go to the ErrorLogger passed beside it.
 */
class NextHandler(private val target: Any?, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
    }
}

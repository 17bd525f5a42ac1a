/*
 * Maps each Session to a ValueHolder wrapping its accessToken, for use as an RxJava mapping
 * function.
 */
package app.session

import bike.cowboy.protobuf.Session

import io.reactivex.rxjava3.functions.Function

import wrapper.ValueHolder

object AccessTokenMapper: Function<Session, ValueHolder> {
    override fun apply(it: Session): ValueHolder {
        return ValueHolder.of(it.accessToken)
    }
}

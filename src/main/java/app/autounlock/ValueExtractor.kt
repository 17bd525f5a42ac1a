/*
 * Serves RxJava as a mapper from AppLifecycle to LockState and as an equality test on pairs; the
 * companion exposes two instances as Java static fields.
 */
package app.autounlock

import io.reactivex.rxjava3.functions.BiPredicate
import io.reactivex.rxjava3.functions.Function
import app.lifecycle2.AppLifecycle
import bike.state.LockState

class ValueExtractor : Function<AppLifecycle, LockState>,
    BiPredicate<Pair<LockState, Any?>, Pair<LockState, Any?>> {

    override fun apply(lifecycle: AppLifecycle): LockState {
        return lifecycle.lockState()
    }

    override fun test(
        t1: Pair<LockState, Any?>,
        t2: Pair<LockState, Any?>
    ): Boolean {
        // Counts pairs as equal only when both lock states are right now; the paired values are
        // not compared.
        return t1.first.isRightNow() && t2.first.isRightNow()
    }

    companion object {
        @JvmField
        val VALUE_MAPPER = ValueExtractor()

        @JvmField
        val EQUALITY_CHECKER = ValueExtractor()
    }
}

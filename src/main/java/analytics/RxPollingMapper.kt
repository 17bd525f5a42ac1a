/*
 * Serves as both an RxJava Function and Predicate, with a kind code choosing apply's behaviour.
 * Kind 0 ignores its input and builds a stream that combines a one-second ticker with a new
 * TimestampHolder's repository state. Kind 1 maps a status code to a success flag, and other kinds
 * map to Unit.
 */
package analytics

import app.adapters2.MultiAdapter
import app.bike.ui.EventConsumer
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import app.autounlock.TimestampHolder
import app.autounlock.ValueExtractor
import java.util.concurrent.TimeUnit

class RxPollingMapper(private val kind: Int) : Function<Any, Any>, Predicate<Any> {
    companion object {
        val pollingFactory = RxPollingMapper(0)
        val successStatusFilter = RxPollingMapper(1)
        val booleanAcknowledger = RxPollingMapper(2)
        val unitAcknowledger = RxPollingMapper(3)
    }

    override fun apply(value: Any): Any = when (kind) {
        0 -> {
            val holder = TimestampHolder()
            val interval = Observable.interval(0L, 1L, TimeUnit.SECONDS)
            val states = holder.repository.observeState().doOnNext(EventConsumer(holder, 1))
            Observable.combineLatest(interval, states, MultiAdapter(holder, 20))
                .distinctUntilChanged(ValueExtractor.instance)
        }
        1 -> {
            val intValue = (value as Number).toInt()
            // 200 gives true, while 404 and -1 give false. Other negative codes pass.
            intValue != -1 && intValue < 400
        }
        else -> {
            Unit
        }
    }

    override fun test(value: Any) = value as Boolean
}

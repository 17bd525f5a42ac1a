package app.handlers

import app.trips3.TripDataFlowChecker
import app.trips3.TripStepFunctions
import app.modbus.ModbusRequest
import bike.cowboy.app.features.bike.BikeRenderer
import bike.cowboy.bike.exceptions.ModbusTimeoutException
import com.google.android.gms.common.api.internal.ListenerHolder
import com.google.android.gms.wearable.MessageApi
import com.google.android.gms.wearable.MessageEvent
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiPredicate
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeoutException

/**
 * One object serving several callback interfaces. kind picks the branch in apply, and
 * target holds what each callback works on. Every callback casts target, so calling one that does
 * not match the constructor's target throws ClassCastException.
 */
@Suppress("UNCHECKED_CAST")
class MultiCallbackHandler : Function<Any, Any>, BiPredicate<Any, Any>, ListenerHolder.Notifier<Any> {

    // Selects which callback behaviour this instance provides.
    @JvmField
    val kind: Int

    @JvmField
    val target: Any?

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * kind 13 pairs the selector with test().
     */
    constructor(selector: (BikeRenderer) -> Any?) {
        kind = 13
        target = selector
    }

    /**
     * Dispatches on kind; only the kinds the app constructs (3, 9, 20) are handled here.
     */
    override fun apply(o: Any): Any {
        val target = this.target
        return when (kind) {
            3 -> Completable.error(target as Throwable)
            // When false, emits -1 without querying the trip data offset.
            9 -> if (o as Boolean) {
                (target as TripDataFlowChecker).configLazy.value.getTripDataOffset()
                    .map(TripStepFunctions.TRIP_DATA_OFFSET_EXTRACTOR)
            } else {
                Single.just(-1)
            }
            // Timeouts become ModbusTimeoutException carrying the request's operation. Other
            // errors pass through unchanged.
            20 -> {
                val error = o as Throwable
                Single.error<Any>(
                    if (error is TimeoutException) ModbusTimeoutException((target as ModbusRequest).registerAddress) else error
                )
            }
            else -> throw IllegalStateException("kind $kind")
        }
    }

    override fun notifyListener(listener: Any) {
        (listener as MessageApi.MessageListener).onMessageReceived(target as MessageEvent)
    }

    override fun onNotifyListenerFailed() {
    }

    /**
     * Returns false when the selector yields null for the first renderer; otherwise compares the
     * two renderers for equality.
     */
    override fun test(t1: Any, t2: Any): Boolean {
        val renderer = t1 as BikeRenderer
        val other = t2 as BikeRenderer
        return if ((target as (BikeRenderer) -> Any?).invoke(renderer) == null) false else other == renderer
    }

}

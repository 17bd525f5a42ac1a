/*
 * Holds shared RxJava function objects that the bike state streams pass to their operators: retry
 * delays, filters, decoders that turn characteristic data into BatteryConnectionState, and calls
 * that delegate to a controller. None of them keeps state, so any stream can reuse them.
 */
package bike.state

import bike.state.LockState.LOCKING as Locking
import bike.state.LockState.UNLOCKING as Unlocking

import app.bike.facade.BatteryStatus
import app.ble.ConnectionState
import app.ble.Data as ScanRecordData
import app.uart.BatteryConnectionState
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit

internal object BikeRxFunctions {
    /**
     * Turns any error into a single emission after three seconds, whatever the error was.
     */
    val SWITCH_TO_CONNECTING_OR_SKIP = Function<Throwable, Observable<Long>> { Observable.timer(3, TimeUnit.SECONDS) }
    /**
     * Matches the signature retryWhen takes: each upstream error becomes a three-second timer
     * tick, so the source is resubscribed after that delay with no limit on attempts.
     */
    val RETRY_AFTER_DELAY = Function<Observable<Throwable>, Observable<Long>> { observable ->
        observable.flatMap(SWITCH_TO_CONNECTING_OR_SKIP)
    }
    /**
     * True only while an operation is in progress, that is, LOCKING or UNLOCKING.
     */
    val IS_REGISTERED = io.reactivex.rxjava3.functions.Predicate<LockState> { item ->
        item == Locking
                || item == Unlocking
    }
    val ALWAYS_TRUE = io.reactivex.rxjava3.functions.Predicate<Boolean> { it }
    val IGNORE_RESULT = Function<Boolean, Unit> { Unit }
    val IS_CONNECTED = Function<ConnectionState, Boolean> { connectionState ->
        connectionState == ConnectionState.CONNECTED
    }
    /**
     * Decodes the characteristic payload through fromCode, as MAP_LOCK_RESULT and
     * CONNECT_IF_NEEDED also do.
     */
    val MAP_LOCK_STATE = Function<ScanRecordData, BatteryConnectionState> { data ->
        BatteryConnectionState.fromCode(data.value())
    }
    val MAP_STATE_TO_RESULT =

            io.reactivex.rxjava3.functions.Predicate<Boolean> { it }
    val MAP_TO_BIKE_STATE = io.reactivex.rxjava3.functions.Function<Boolean, Unit> { Unit }
    val LISTEN_BIKE_STATE = io.reactivex.rxjava3.functions.Function<BatteryStatus, Observable<out Any>> { controller ->
        controller.listenBikeState()
    }
    val LOCK_BIKE = io.reactivex.rxjava3.functions.Function<BatteryStatus, Completable> { controller ->
        controller.lock()
    }
    val MAP_LOCK_RESULT = Function<ScanRecordData, BatteryConnectionState> { data ->
        BatteryConnectionState.fromCode(data.value())
    }
    /**
     * A connected link starts a fresh characteristic read, while connecting and disconnected both
     * yield CONNECTING. As a when expression with no else, it must cover every ConnectionState
     * value.
     */
    val CONNECT_ON_STATE = Function<ConnectionState, Single<BatteryConnectionState>> { connectionState ->
        when (connectionState) {
            ConnectionState.CONNECTED -> ConnectCommand()
                    .connect()
            ConnectionState.CONNECTING -> Single.just(BatteryConnectionState.CONNECTING)
            ConnectionState.DISCONNECTED -> Single.just(BatteryConnectionState.CONNECTING)
        }
    }

    val RETRY_AFTER_RECONNECT = Function<Throwable, Any> {
        // BUFFER keeps every item when converting to Flowable, so a slow consumer drops nothing.
        StateStreamMapper().execute()
                .toFlowable(BackpressureStrategy.BUFFER)

    }

    val RETRY_AFTER_DELAY_EXTENDED = Function<Throwable, Any> {
        Flowable.timer(3, TimeUnit.SECONDS)
    }

    val CONNECT_IF_NEEDED = Function<ScanRecordData, BatteryConnectionState> { data ->
        BatteryConnectionState.fromCode(data.value())
    }
}

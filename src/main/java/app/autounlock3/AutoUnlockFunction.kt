/*
 * Shared RxJava functions for auto-unlock: mappers from a BatteryStatus to its own flag or timer
 * stream, maps from connection state to a boolean, and a per-second countdown.
 */
package app.autounlock3

import app.bike.facade.BatteryStatus
import app.di.IntMath
import app.uart.BatteryConnectionState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit

object AutoUnlockFunction {

    val autoUnlockActiveMapper: Function<BatteryStatus, Observable<Boolean>> = Function { it
        .listenAutoUnlockActive()
    }

    val autoUnlockTimerMapper: Function<BatteryStatus, Observable<Int>> = Function { it
        .listenAutoUnlockTimer()
    }

    val autoUnlockFilter: Function<BatteryConnectionState, Boolean> = Function {
        it == BatteryConnectionState.AUTO_UNLOCK
    }

    val postRidingFilter: Function<BatteryConnectionState, Boolean> = Function {
        it == BatteryConnectionState.POST_RIDING
    }

    val countdownMapper: Function<Int, Observable<Int>> = Function {
        // Stops after the given tick count: 10 gives ten values over ten seconds, and 0 completes
        // without emitting.
        Observable.interval(1, TimeUnit.SECONDS)
            .take(it.toLong())
            .map(IntMath(it, 15))
    }
}

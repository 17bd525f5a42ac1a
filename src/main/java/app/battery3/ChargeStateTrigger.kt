package app.battery3

import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

/**
 * When BatteryUpdater reads the bike's charge again: the plugged-in state on each change, and again
 * every minute while it holds, so that the stored level follows the charge through a ride.
 */
internal class ChargeStateTrigger(private val pluggedIn: Observable<Boolean>) {
    fun observe(): Observable<Boolean> =
        pluggedIn.switchMap { plugged -> Observable.interval(0L, 1L, TimeUnit.MINUTES).map { plugged } }
}

package app.bike.facade

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * Gives the controller that matches the connected bike's firmware.
 */
interface BatteryFactory {
    /**
     * The controller for the first bike info.
     */
    fun firstController(): Single<out BatteryStatus>

    /**
     * The controller each time the bike info changes to another firmware build.
     */
    fun observeBikeInfo(): Observable<out BatteryStatus>
}

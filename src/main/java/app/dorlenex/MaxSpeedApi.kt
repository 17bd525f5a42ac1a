package app.dorlenex

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Ride settings on the bike: the top speed, the riding mode and the motor switch.
 */
interface MaxSpeedApi {
    fun readMaxSpeed(): Single<*>

    fun updateMaxSpeed(value: Int): Single<*>

    fun updateDefaultRideMode(rideMode: Int): Completable

    fun updateRideMode(rideMode: Int): Completable

    fun toggleMotor(enable: Boolean): Completable
}

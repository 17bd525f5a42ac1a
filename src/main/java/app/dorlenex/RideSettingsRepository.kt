/*
 * Implements the ride-settings API on top of the bike's first controller. Each call waits for that
 * controller, then applies an operation-specific function to build the write or read. Completable
 * operations recover from errors through a handler tagged with the operation's name.
 */
package app.dorlenex

import app.bike.facade.BatteryFactory
import app.companion.control.CompanionTransform
import app.di.IntMath
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import app.rx.CompletableResumeOnError

class RideSettingsRepository(
    private val factory: BatteryFactory
) : MaxSpeedApi {
    override fun updateDefaultRideMode(rideMode: Int): Completable = factory
        .firstController()
        .flatMapCompletable(IntMath(rideMode, 7))
        .onErrorResumeNext(CompletableResumeOnError("updateDefaultRideMode", 5))

    override fun updateRideMode(rideMode: Int): Completable = factory
        .firstController().flatMapCompletable(IntMath(rideMode, 9))
        .onErrorResumeNext(CompletableResumeOnError("updateRideMode", 5))

    /**
     * Unlike the Completable calls, the max-speed update and read have no error handler, so
     * failures reach the subscriber.
     */
    override fun updateMaxSpeed(maxSpeed: Int): Single<*> = factory.firstController()
        .flatMap(IntMath<Single<Any>>(maxSpeed, 8))

    /**
     * The result of the max-speed mapper is used as the inner Single of this flatMap.
     */
    override fun readMaxSpeed(): Single<*> = factory.firstController()
        .flatMap(MappingFunction.MAX_SPEED_MAPPER as Function<Any, Single<Any>>)

    override fun toggleMotor(isMotorEnabled: Boolean): Completable = factory.firstController()
        .flatMapCompletable(CompanionTransform(isMotorEnabled, 3) as Function<Any, Completable>)
        .onErrorResumeNext(CompletableResumeOnError("toggleMotor $isMotorEnabled", 5))
}

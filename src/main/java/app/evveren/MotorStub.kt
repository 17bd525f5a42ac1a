/*
 * Fakes the max-speed and motor API: reading or updating the max speed always yields 32, ignoring
 * the requested speed, and mode or motor changes complete at once.
 */
package app.evveren

import app.dorlenex.MaxSpeedApi
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class MotorStub : MaxSpeedApi {
    override fun readMaxSpeed(): Single<Int> = Single.just(32)
    override fun toggleMotor(on: Boolean): Completable = Completable.complete()
    override fun updateDefaultRideMode(mode: Int): Completable = Completable.complete()
    override fun updateMaxSpeed(speed: Int): Single<Int> = Single.just(32)
    override fun updateRideMode(mode: Int): Completable = Completable.complete()
}

/*
 * Provides theft-alarm operations that each take the factory's first controller and flatMap it
 * into one controller call. Every method casts the factory to BikeControllerSelector, so any other
 * factory type fails with ClassCastException. Reading and requesting use the TheftAlarmMapper
 * constants, while enabling uses a CompanionTransform built from the flag and 7.
 */
package app.alvemex

import app.bike.facade.BatteryStatus as BikeController
import app.bike.facade.BikeControllerSelector
import app.bike.facade.BikeControllerSelector as DefaultBikeControllerSelector
import app.bike.facade.BatteryFactory
import app.companion.control.CompanionTransform

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

@Suppress("UNCHECKED_CAST")
class TheftAlarmRepositoryImpl(val factory: BatteryFactory) : TheftAlarmApi {

    /**
     * The controller call runs only after the returned Completable is subscribed and the first
     * controller is emitted.
     */
    override fun enableTheftAlert(enabled: Boolean): Completable {
        return (factory as DefaultBikeControllerSelector).firstController().flatMapCompletable(CompanionTransform(enabled, 7) as Function<BikeController, Completable>)
    }

    override fun readTheftAlarmStatus(): Single<Int> {
        return (factory as DefaultBikeControllerSelector).firstController()
            .flatMap(TheftAlarmMapper.READ_STATUS as Function<BikeController, Single<Int>>)
    }

    override fun requestTheftAlarm(): Completable {
        return (factory as DefaultBikeControllerSelector).firstController()
            .flatMapCompletable(TheftAlarmMapper.REQUEST_STATUS as Function<BikeController, Completable>)
    }
}

/*
 * Exposes battery commands as RxJava streams by reaching a bike controller through the factory and
 * delegating each call to it. One-shot reads take the first controller and recover from errors
 * through ErrorFallback, which is given a per-call default value. The plugged-in stream and the
 * update stream send their errors to CockpitVersionMapper instead.
 */
package app.battery5

import app.bike.facade.BatteryFactory
import app.bike.facade.BikeControllerSelector
import app.bike.facade.BatteryStatus
import app.ui.click.ErrorFallback
import io.reactivex.rxjava3.functions.Function
import app.cockpit.CockpitVersionMapper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

@Suppress("UNCHECKED_CAST")
class BatteryReader(
    private val factory: BatteryFactory
) : BatteryService {

    /**
     * switchMap drops the previous controller's plugged-in stream each time observeBikeInfo emits,
     * so only the latest controller is followed. In every method the factory must be a
     * BikeControllerSelector, or the cast throws when the method is called.
     */
    override fun isPluggedIn(): Observable<*> = (factory as BikeControllerSelector)
        .observeBikeInfo()
        .switchMap(BatteryMappers.PLUGGED_IN as Function<BatteryStatus, Observable<Any>>)
        .onErrorResumeNext(CockpitVersionMapper("isBatteryPluggedIn", 3))

    /**
     * The error default is a BatteryInfo with an empty serial and -1 in every numeric field.
     */
    override fun readBatteryInfo(): Single<*> = (factory as BikeControllerSelector)
        .firstController()
        .flatMap(BatteryMappers.READ_BATTERY_INFO as Function<BatteryStatus, Single<Any>>)
        .onErrorResumeNext(ErrorFallback(BatteryInfo("", -1, -1, -1, -1), "readBatteryInfo"))

    override fun readFirmwareVersion(): Single<*> = (factory as BikeControllerSelector)
        .firstController()
        .flatMap(BatteryMappers.READ_FIRMWARE_VERSION as Function<BatteryStatus, Single<Any>>)
        .onErrorResumeNext(ErrorFallback(-1, "readFirmwareVersion"))

    override fun readSerialNumber(): Single<*> = (factory as BikeControllerSelector)
        .firstController()
        .flatMap(BatteryMappers.READ_SERIAL_NUMBER as Function<BatteryStatus, Single<Any>>)
        .onErrorResumeNext(ErrorFallback("", "readSerialVersion"))

    /**
     * The default here is 0, while the version reads use -1.
     */
    override fun readStateOfCharge(): Single<*> = (factory as BikeControllerSelector)
        .firstController()
        .flatMap(BatteryMappers.READ_STATE_OF_CHARGE as Function<BatteryStatus, Single<Any>>)
        .onErrorResumeNext(ErrorFallback(0, "readStateOfCharge"))

    /**
     * The update stream starts only after firstController emits, and its values pass through
     * untyped.
     */
    override fun updateBms(binaries: ByteArray): Observable<*> = (factory as BikeControllerSelector)
        .firstController()
        .flatMapObservable { it.updateBms(binaries) as Observable<Any> }
        .onErrorResumeNext(CockpitVersionMapper("updateBms", 3))

}

package app.battery5

import app.bike.facade.BatteryFactory
import app.bike.facade.BikeControllerSelector
import app.ui.click.ErrorFallback
import bms.BmsUpdateMapper
import app.cockpit.CockpitVersionMapper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class BatteryReader(
    private val factory: BatteryFactory
) : BatteryService {

    /**
     * Each call casts factory to BikeControllerSelector; any other BatteryFactory throws
     * ClassCastException.
     */
    override fun isPluggedIn(): Observable<*> = (factory as BikeControllerSelector)
        .observeBikeInfo()
        .switchMap(BatteryMappers.PLUGGED_IN)
        .onErrorResumeNext(CockpitVersionMapper("isBatteryPluggedIn", 3))

    /**
     * On error the Single succeeds with a placeholder: empty serial and -1 in every numeric field.
     */
    override fun readBatteryInfo(): Single<*> = (factory as BikeControllerSelector)
        .firstController()
        .flatMap(BatteryMappers.READ_BATTERY_INFO)
        .onErrorResumeNext(ErrorFallback(BatteryInfo("", -1, -1, -1, -1), "readBatteryInfo"))

    override fun readFirmwareVersion(): Single<*> = (factory as BikeControllerSelector)
        .firstController()
        .flatMap(BatteryMappers.READ_FIRMWARE_VERSION)
        .onErrorResumeNext(ErrorFallback(-1, "readFirmwareVersion"))

    override fun readSerialNumber(): Single<*> = (factory as BikeControllerSelector)
        .firstController()
        .flatMap(BatteryMappers.READ_SERIAL_NUMBER)
        .onErrorResumeNext(ErrorFallback("", "readSerialVersion"))

    /**
     * A failed read resolves to 0 instead of propagating the error.
     */
    override fun readStateOfCharge(): Single<*> = (factory as BikeControllerSelector)
        .firstController()
        .flatMap(BatteryMappers.READ_STATE_OF_CHARGE)
        .onErrorResumeNext(ErrorFallback(0, "readStateOfCharge"))

    override fun updateBms(binaries: ByteArray): Observable<*> = (factory as BikeControllerSelector)
        .firstController()
        .flatMapObservable(BmsUpdateMapper(binaries, 2))
        .onErrorResumeNext(CockpitVersionMapper("updateBms", 3))

}

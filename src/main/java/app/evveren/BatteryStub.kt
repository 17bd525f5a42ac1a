/*
 * Fakes the battery service with constant answers: always plugged in, a charge of 100, firmware
 * version 1 and an empty serial number.
 */
package app.evveren

import app.battery5.BatteryInfo
import app.battery5.BatteryService
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class BatteryStub : BatteryService {
    override fun isPluggedIn(): Observable<Boolean> = Observable.just(true)
    override fun readFirmwareVersion(): Single<Int> = Single.just(1)
    override fun readBatteryInfo(): Single<BatteryInfo> =
        Single.just(BatteryInfo("", 1, 1, 1, 1))

    override fun readSerialNumber(): Single<String> = Single.just("")
    override fun readStateOfCharge(): Single<Int> = Single.just(100)
    /**
     * Emits one progress value of 1 and completes without reading the given binaries.
     */
    override fun updateBms(binaries: ByteArray): Observable<Int> = Observable.just(1)
}

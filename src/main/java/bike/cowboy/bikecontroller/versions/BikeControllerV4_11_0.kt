/*
 * Adds cockpit and wireless-charger support on top of 4.10.3: version reads, a charger toggle,
 * firmware uploads and dashboard streams. Both uploads pass a cockpit register config and the
 * binaries to a sync command and stream back integers. The raw dashboard stream is built once per
 * instance and shared, so several subscribers reuse one upstream subscription.
 */
package bike.cowboy.bikecontroller.versions

import app.dashboard.MovingTimeExtractor
import app.dashboard8.DashboardErrorSource
import app.dashboard8.DashboardMapper
import app.dashboard8.ErrorLogger
import app.firmware.TripSync as DashboardSync
import app.firmware.RegisterConfig
import app.modbus.DeviceType as ModbusDeviceType
import app.lorsaro.WirelessChargerFirmwareVersionRead
import app.lorsaro.WirelessChargerToggle
import bike.cowboy.protobuf.DashboardData
import cockpit.DefaultCockpitSource
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

open class BikeControllerV4_11_0 : BikeControllerV4_10_3(){

    override fun readCockpitVersion(): Single<String> = DefaultCockpitSource().execute()

    /**
     * Replaces the shared dashboard stream from 4.7.0 with a new stream built on each call, cast
     * to Observable<DashboardData>.
     */
    override fun listenDashboard(): Observable<DashboardData> = MovingTimeExtractor().execute() as Observable<DashboardData>

    /**
     * Returns the same shared Observable on every call, not a new stream.
     */
    override fun listenRawDashboard(): Observable<ByteArray> = rawDashboardUseCase

    override fun readWirelessChargerFirmwareVersion(): Single<Int> =
            WirelessChargerFirmwareVersionRead()
                    .source
                    .execute()

    /**
     * Always emits a single true and then completes.
     */
    override fun hasExtendedDashboardData(): Observable<Boolean> = Observable.just(true)

    override fun toggleWirelessCharger(shouldTurnOn: Boolean): Completable =
            WirelessChargerToggle(shouldTurnOn)
                    .execute()
                    .ignoreElement()

    /**
     * Same cockpit device as updateWirelessCharger; the two configs differ only in the fourth value (53u
     * here, 54u there).
     */
    override fun updateCockpit(binaries: ByteArray): Observable<Int> =
            DashboardSync(RegisterConfig(ModbusDeviceType.COCKPIT, 51u, 52u, 53u, 16u), binaries)
                    .execute() as Observable<Int>


    override fun updateWirelessCharger(binaries: ByteArray): Observable<Int> =
            DashboardSync(RegisterConfig(ModbusDeviceType.COCKPIT, 51u, 52u, 54u, 16u), binaries)
                    .execute() as Observable<Int>

    /**
     * Built once when the instance is constructed; share() keeps one upstream subscription while
     * any subscriber is attached.
     */
    private val rawDashboardUseCase =
            (DashboardErrorSource().execute() as Observable<ByteArray>)
                    .share()
}

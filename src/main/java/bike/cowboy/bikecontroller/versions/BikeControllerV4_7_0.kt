/*
 * Adds battery version reads, theft alert, motor toggling, BMS firmware upload and a dashboard
 * stream. One dashboard Observable is created per instance and shared. listenDashboard returns it
 * and readTripId is built on it, so both use a single upstream subscription while any subscriber
 * is attached.
 */
package bike.cowboy.bikecontroller.versions

import app.battery5.FirmwareVersionRead
import app.battery5.HardwareVersionRead
import app.dashboard4.TripIdSingleSource
import app.dashboard8.UnlockedTimeSource
import app.firmware.TripSync as DashboardSync
import app.firmware.RegisterConfig
import app.modbus.DeviceType as ModbusDeviceType
import dorlenex.ToggleMotor as MotorToggle
import app.alvemex.TheftAlertFeature
import app.alvemex.TheftAlertStatusRead
import bike.cowboy.protobuf.DashboardData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

open class BikeControllerV4_7_0 : BikeControllerV4_6_5() {

    /**
     * Initialised during construction, before any method can be called on the instance, so
     * readTripId and listenDashboard always see the same stream.
     */
    private val dashboard = (UnlockedTimeSource().execute() as Observable<DashboardData>).share()

    override fun isDalmeRoEnabled(): Single<Boolean> =
            TheftAlertStatusRead()
                    .source
                    .execute()

    override fun enableTheftAlert(shouldEnable: Boolean): Completable =
            TheftAlertFeature(shouldEnable)
                    .execute()
                    .ignoreElement()

    override fun listenDashboard(): Observable<DashboardData> = dashboard

    override fun readFirmwareVersion(): Single<Int> =
            FirmwareVersionRead()
                    .source
                    .execute()

    override fun readHardwareVersion(): Single<Int> =
            HardwareVersionRead()
                    .source
                    .execute()

    /**
     * The trip id source is given the shared dashboard stream instead of opening its own.
     */
    override fun readTripId(): Single<Int> =
            TripIdSingleSource(dashboard)
                    .execute() as Single<Int>

    override fun toggleMotor(shouldTurnOn: Boolean): Completable =
            MotorToggle(shouldTurnOn)
                    .execute()
                    .ignoreElement()

    /**
     * Uses the same 51u, 52u and 53u values as the later cockpit upload, but targets SMART_BMS_V2
     * with 3u as the last value instead of 16u.
     */
    override fun updateBms(binaries: ByteArray): Observable<Int> =
            DashboardSync(RegisterConfig(ModbusDeviceType.SMART_BMS_V2, 51u, 52u, 53u, 3u), binaries)
                    .execute() as Observable<Int>
}

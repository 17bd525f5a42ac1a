/*
 * Adds auto-unlock, charging-connection and trip-data support on top of 4.7.0. Trip data involves
 * three calls: listenNewTripReady signals a ready trip, requestTripData writes an offset over BLE,
 * and listenTripData streams trip bytes. hasTripDataFlow completes here, while clearBuffer fails
 * as unavailable.
 */
package bike.cowboy.bikecontroller.versions

import app.autounlock3.AutoUnlockFunction
import app.autounlock3.AutoUnlockSetting
import app.autounlock3.AutoUnlockStatusRead
import app.autounlock3.AutoUnlockTimerSource
import app.autounlock3.BikeStateAutoUnlockSource
import app.battery5.ConnectionStateSource
import app.dashboard4.NewTripBleSource
import app.dashboard4.TripDataRequest
import app.dashboard4.TripStreamSource
import app.uart.BleUuids
import bike.cowboy.bikecontroller.FirmwareUseCaseNotExisting
import kotlin.Unit
import datastore.intToBytes
import firmware.registers.DfcGenerateRequest
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.nio.ByteOrder

open class BikeControllerV4_8_0 : BikeControllerV4_7_0() {

    override fun isAutoUnlockEnabled(): Single<Boolean> =
            AutoUnlockStatusRead()
                    .source
                    .execute()

    override fun isPluggedIn(): Observable<Boolean> =
            ConnectionStateSource()
                    .execute()

    override fun listenAutoUnlockActive(): Observable<Boolean> =
            BikeStateAutoUnlockSource()
                    .execute()

    override fun listenAutoUnlockTimer(): Observable<Int> =
            AutoUnlockTimerSource()
                    .execute()

    /**
     * Each trip-stream event is mapped to Unit, so subscribers learn only that a trip is ready,
     * not its content.
     */
    override fun listenNewTripReady(): Observable<Unit> =
            TripStreamSource()
                    .execute()
                    .map { Unit }

    /**
     * Uses observe() rather than execute() and casts the result to a byte-array stream.
     */
    override fun listenTripData(): Observable<ByteArray> =
            NewTripBleSource()
                    .observe() as Observable<ByteArray>

    override fun toggleAutoUnlock(shouldTurnOn: Boolean): Completable =
            AutoUnlockSetting(shouldTurnOn)
                    .execute()
                    .ignoreElement()

    /**
     * Does not run the request as the other methods do. It writes the offset through the request's
     * BLE client to uuidA008 under uuidA000, so an offset of 258 (0x102) goes out low byte first:
     * 0x02, then 0x01.
     */
    override fun requestTripData(offset: Int): Completable {
        val request = TripDataRequest(offset)
        // The offset is sent to the bike as little-endian bytes
        return request.bleClient.writeCharacteristic(
                BleUuids.uuidA000,
                BleUuids.uuidA008,
                intToBytes(request.offset, ByteOrder.LITTLE_ENDIAN)
        )
    }

    /**
     * dfcId is narrowed with toShort, which keeps only the low 16 bits, so 65537 becomes 1.
     */
    override fun generateDfc(dfcId: Int, shouldBeRecovered: Boolean): Completable =
            DfcGenerateRequest(dfcId.toShort(), shouldBeRecovered)
                    .execute()
                    .ignoreElement()

    /**
     * Fails on subscribe with FirmwareUseCaseNotExisting instead of sending anything to the bike.
     */
    @Unavailable
    override fun clearBuffer(): Completable = Completable.error(FirmwareUseCaseNotExisting())

    /**
     * Completes at once to signal that this firmware has the trip-data flow. 4.17.4 overrides it
     * to fail.
     */
    override fun hasTripDataFlow(): Completable = Completable.complete()
}

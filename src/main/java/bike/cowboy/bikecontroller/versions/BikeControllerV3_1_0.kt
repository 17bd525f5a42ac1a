/*
 * Adds trip-data download on top of 3.0.0: listenTripData maps a trip-data BLE stream to byte
 * arrays, and requestTripData writes a one-byte request.
 */
package bike.cowboy.bikecontroller.versions

import app.dashboard4.TripDataObservableSource
import app.dashboard4.TripMappers
import app.uart.BleUuids
import app.dashboard4.TripDataRequest
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

/**
 * Bike controller version 3.1.0 added trip data download
 */
open class BikeControllerV3_1_0 : BikeControllerV3_0_0() {

  override fun listenTripData(): Observable<ByteArray> {
    return TripDataObservableSource().tripDataSource.observe()
      .map(TripMappers.encodeBytes) as Observable<ByteArray>
  }

  override fun requestTripData(offset: Int): Completable {
    // In V3_2_0, clearBuffer writes 0xFF to this same characteristic; here the payload is the
    // fixed byte 0x01.
    return TripDataRequest().bleClient
      .writeCharacteristic(
        BleUuids.uuidA000,
        BleUuids.uuidA008,
        byteArrayOf(0x01),
      )
  }
}

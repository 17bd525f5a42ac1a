/*
 * Adds DFC access on top of 3.2.0: listenTripDfcs and listenDfcs stream DFC data over BLE, and
 * requestDfcs writes an offset to the DFC request characteristic.
 */
package bike.cowboy.bikecontroller.versions

import app.cyleren.DfcsData
import app.cyleren.DfcsFeatureTwo
import app.cyleren.DfcsRequest
import app.cyleren.DfcsStateProvider
import app.uart.BleUuids
import datastore.intToBytes
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import java.nio.ByteOrder

/**
 * Bike controller version 3.3.0 added
 * - DFCs support
 * - current trip data dfcs access
 */
open class BikeControllerV3_3_0 : BikeControllerV3_2_0() {

  override fun listenTripDfcs(): Observable<ByteArray> {
    return DfcsFeatureTwo().observe() as Observable<ByteArray>
  }

  override fun listenDfcs(): Observable<DfcsData> {
    val dfcsProvider = DfcsStateProvider()
    // onErrorComplete turns any source error into normal completion, so subscribers never see it.
    return dfcsProvider.source.observe().onErrorComplete()
      .map(dfcsProvider::toDfcsData)
  }

  override fun requestDfcs(offset: Int): Completable {
    val dfcsRequest = DfcsRequest(offset)
    return dfcsRequest.bleClient
      .writeCharacteristic(
        BleUuids.uuidA000,
        BleUuids.dfcsRequestUuid,
        intToBytes(dfcsRequest.offset, ByteOrder.LITTLE_ENDIAN),
      )
  }
}

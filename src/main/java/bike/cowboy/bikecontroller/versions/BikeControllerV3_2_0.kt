/*
 * Adds battery plug-in detection and clearBuffer on top of 3.1.0, and rebuilds the dashboard
 * stream. Both stream fields are shared, so repeated calls to isPluggedIn or listenDashboard get
 * one instance per controller.
 */
package bike.cowboy.bikecontroller.versions

import battery.StateOfChargeReader
import app.battery5.StateOfChargeSource
import app.dashboard4.ClearBufferRequest
import app.uart.BleUuids
import bike.cowboy.protobuf.DashboardData
import dashboard.data.DashboardDataProvider
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * Bike controller version 3.2.0 added
 * - the is battery plugged in state
 */
open class BikeControllerV3_2_0 : BikeControllerV3_1_0() {

  /**
   * V4_0_0 builds the same source with 1 in place of 2 and overrides isPluggedIn to use it.
   */
  private val isBatteryPluggedInUseCase =
    StateOfChargeSource(
      StateOfChargeReader(),
      2,
    ).observeStateOfCharge()
      .share()

  /**
   * This private field does not replace the base class's own, so the inherited readTripId still
   * uses the base stream, separate from this one.
   */
  private val listenDashboardUseCase =
    (DashboardDataProvider(StateOfChargeReader()).execute() as Observable<DashboardData>).share()

  override fun clearBuffer(): Completable {
    return ClearBufferRequest().bleClient
      .writeCharacteristic(
        BleUuids.uuidA000,
        BleUuids.uuidA008,
        byteArrayOf(0xFF.toByte()),
      )
  }

  override fun readStateOfCharge(): Single<Int> {
    return StateOfChargeReader().source.execute()
  }

  override fun isPluggedIn(): Observable<Boolean> {
    return isBatteryPluggedInUseCase
  }

  override fun listenDashboard(): Observable<DashboardData> {
    return listenDashboardUseCase
  }
}

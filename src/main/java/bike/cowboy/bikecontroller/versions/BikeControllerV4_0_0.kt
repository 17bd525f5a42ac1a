/*
 * Reworks features for firmware 4.0.0. Battery info and the serial number now come from battery
 * sources, and forcePing sends a ping command. isPluggedIn switches to a new shared
 * state-of-charge stream, toggleAsi uses SyncOrIgnore, and LED brightness updates become an error
 * stub.
 */
package bike.cowboy.bikecontroller.versions

import app.battery5.BatteryInfo
import app.battery5.BatteryModelSource
import app.battery5.BatterySnapshotSource
import battery.StateOfChargeReader
import app.battery5.StateOfChargeSource
import light.ToggleLight as ToggleLightV4
import sync.delay.SyncOrIgnore
import bike.cowboy.bikecontroller.FirmwareUseCaseNotExisting
import registers.PingCommand
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * Bike controller version 4.0.0 reorganized firmware features
 */
open class BikeControllerV4_0_0 : BikeControllerV3_3_0() {

  /**
   * The same state-of-charge source as in V3_2_0, but built with 1 instead of 2. It is shared, so
   * every isPluggedIn caller gets one stream.
   */
  private val batteryConnectedUseCaseV4 =
    StateOfChargeSource(
      StateOfChargeReader(),
      1,
    ).observeStateOfCharge()
      .share()

  override fun isPluggedIn(): Observable<Boolean> {
    return batteryConnectedUseCaseV4
  }

  override fun readBatteryInfo(): Single<BatteryInfo> {
    return BatterySnapshotSource().execute() as Single<BatteryInfo>
  }

  override fun readSerialNumber(): Single<String> {
    return BatteryModelSource().execute()
  }

  override fun forcePing(): Completable {
    return PingCommand().execute().ignoreElement()
  }

  override fun toggleLight(shouldTurnOn: Boolean): Completable {
    return ToggleLightV4(shouldTurnOn).execute().ignoreElement()
  }

  override fun toggleAsi(shouldEnable: Boolean): Completable {
    return SyncOrIgnore(shouldEnable).execute()
  }

  /**
   * readLedBrightness is not overridden, so reading still works while writing errors.
   */
  @Unavailable
  override fun updateLedBrightness(brightness: Int): Single<Int> {
    return Single.error(
      FirmwareUseCaseNotExisting(),
    )
  }
}

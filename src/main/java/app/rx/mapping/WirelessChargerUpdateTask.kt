package app.rx.mapping

import app.core2.AppHolder
import app.di.BikeFirmwareMapper
import app.di.CompositeApi
import app.di.IntMath
import app.lorsaro.WirelessChargerApi
import bike.cowboy.api.models.Releases
import bike.sync.BikeStreams
import io.reactivex.rxjava3.core.Completable
import java.util.function.Supplier

public class WirelessChargerUpdateTask(
    val wirelessCharger: Releases.WirelessCharger,
) : Supplier<Completable> {
  /**
   * Injected lazily, so resolution happens at the first get call.
   */
  val downloadApi by AppHolder.koin.inject<CompositeApi>()
  val versionApi by AppHolder.koin.inject<WirelessChargerApi>()
  /**
   * wirelessCharger.name must be a decimal integer, or toInt throws NumberFormatException here. The bike
   * step starts only after the version step completes.
   */
  override fun get(): Completable =
      versionApi.readWirelessChargerFirmwareVersion()
          .flatMapCompletable(IntMath<Completable>(wirelessCharger.name.toInt(), 13)).onErrorComplete()
          .andThen(BikeStreams.firstBike().flatMapCompletable(BikeFirmwareMapper(this, wirelessCharger.name.toInt(), 7)))
}

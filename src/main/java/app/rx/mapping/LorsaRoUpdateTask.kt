package app.rx.mapping

import app.core2.AppHolder
import app.di.BikeFirmwareMapper
import app.di.CompositeApi
import app.di.IntMath
import app.lorsaro.LorsaRoApi
import bike.cowboy.api.models.Releases
import bike.sync.BikeStreams
import io.reactivex.rxjava3.core.Completable
import java.util.function.Supplier

public class LorsaRoUpdateTask(
    val lorsaRo: Releases.WirelessCharger,
) : Supplier<Completable> {
  /**
   * Injected lazily, so resolution happens at the first get call.
   */
  val downloadApi by AppHolder.koin.inject<CompositeApi>()
  val versionApi by AppHolder.koin.inject<LorsaRoApi>()
  /**
   * lorsaRo.name must be a decimal integer, or toInt throws NumberFormatException here. The bike
   * step starts only after the version step completes.
   */
  override fun get(): Completable =
      versionApi.readLorsaRoFirmwareVersion()
          .flatMapCompletable(IntMath<Completable>(lorsaRo.name.toInt(), 13)).onErrorComplete()
          .andThen(BikeStreams.firstBike().flatMapCompletable(BikeFirmwareMapper(this, lorsaRo.name.toInt(), 7)))
}

package app.rx.mapping

import app.core2.AppHolder
import app.di.CompositeApi
import app.lorsaro.WirelessChargerApi
import app.ui.ActionDispatcher
import bike.cowboy.api.models.Releases
import io.reactivex.rxjava3.core.Observable
import java.util.function.Supplier

public class WirelessChargerFirmwareStream(
    val wirelessCharger: Releases.WirelessCharger,
) : Supplier<Observable<*>> {
  /**
   * Injected lazily from Koin, so resolution happens at the first get call, not at
   * construction.
   */
  val downloadApi by AppHolder.koin.inject<CompositeApi>()
  val versionApi by AppHolder.koin.inject<WirelessChargerApi>()
  override fun get(): Observable<*> =
      downloadApi.downloadFile(wirelessCharger.url).map(ResponseBodyMapper)
          .flatMapObservable { ActionDispatcher(this, 1).apply(it) as Observable<*> }
}

package app.rx.mapping

import app.core2.AppHolder
import app.di.CompositeApi
import app.lorsaro.LorsaRoApi
import app.ui.ActionDispatcher
import app.updateflow.Supplier
import bike.cowboy.api.models.Releases
import io.reactivex.rxjava3.core.Observable

public class LorsaRoFirmwareStream(
    val lorsaRo: Releases.WirelessCharger,
) : Supplier<Observable<*>> {
  /**
   * Injected lazily from Koin, so resolution happens at the first createUpdate call, not at
   * construction.
   */
  val downloadApi by AppHolder.koin.inject<CompositeApi>()
  val versionApi by AppHolder.koin.inject<LorsaRoApi>()
  override fun createUpdate() =
      downloadApi.downloadFile(lorsaRo.url).C(ResponseBodyMapper)
          .flatMapObservable(ActionDispatcher(this, 1))
}

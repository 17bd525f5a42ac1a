package app.rx.mapping

import app.core2.AppHolder
import app.di.CompositeApi
import app.lorsaro.LorsaRoApi
import app.ui.ActionDispatcher
import bike.cowboy.api.models.Releases
import io.reactivex.rxjava3.core.Observable
import java.util.function.Supplier

public class LorsaRoFirmwareStream(
    val lorsaRo: Releases.WirelessCharger,
) : Supplier<Observable<*>> {
  /**
   * Injected lazily from Koin, so resolution happens at the first get call, not at
   * construction.
   */
  val downloadApi by AppHolder.koin.inject<CompositeApi>()
  val versionApi by AppHolder.koin.inject<LorsaRoApi>()
  override fun get(): Observable<*> =
      downloadApi.downloadFile(lorsaRo.url).map(ResponseBodyMapper)
          .flatMapObservable { ActionDispatcher(this, 1).apply(it) as Observable<*> }
}

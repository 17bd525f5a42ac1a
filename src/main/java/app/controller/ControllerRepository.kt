/*
 * Implements ControllerApi by taking the first controller from the battery factory and running one
 * operation on it. Each call builds its chain afresh and replaces any error, whether in finding
 * the controller or in the operation, with the stream from its own fallback object.
 */
package app.controller

import app.asi.Register
import app.bike.facade.BatteryFactory
import app.bike.facade.BikeControllerSelector
import app.cockpit.CockpitVersionMapper
import app.rx.CompletableResumeOnError
import app.ui.click.ErrorFallback
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/** Commands to the controller of the bike */
class ControllerRepository(val factory: BatteryFactory) : ControllerApi {
  /**
   * READ_VERSION returns the reply Single, so the cast lets the mapper serve directly as the
   * flatMap function.
   */
  @Suppress("UNCHECKED_CAST")
  override fun readControllerVersion() =
      (factory as BatteryFactory)
          .firstController()
          .flatMap(ControllerMapper.READ_VERSION as Function<Any, Single<Any>>)
          .onErrorResumeNext(ErrorFallback(0, "readControllerVersion"))

  override fun updateController(type: Int, bytes: List<Register>): Observable<*> =
      (factory as BatteryFactory)
          .firstController()
          .flatMapObservable { controller -> controller.updateController(type, bytes) }
          .onErrorResumeNext(CockpitVersionMapper("updateController", 3))

  override fun toggleAsi(show: Boolean) =
      (factory as BatteryFactory)
          .firstController()
          .flatMapCompletable { companion -> companion.toggleAsi(show) }
          .onErrorResumeNext(CompletableResumeOnError("toggleAsi", 5))
}

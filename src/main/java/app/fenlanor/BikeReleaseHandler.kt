/*
 * Firmware release handler. start hands the prepare-update result for a firmware component to
 * subscribeObserver. observeConnect takes the current bike and flat-maps it through
 * BikeConnectMapper into that bike's update stream.
 */
package app.fenlanor

import app.componentupdate.ReleaseBaseHandler
import app.update.Component.FirmwareComponent
import app.update.ReleaseInfo
import app.update.ReleaseUpdater
import bike.cowboy.coreui.subscribeObserver
import bike.sync.BikeStreams
import io.reactivex.rxjava3.core.Observable

internal class BikeReleaseHandler : ReleaseBaseHandler() {
  override fun start() {
        subscribeObserver(ReleaseUpdater.prepareUpdate(FirmwareComponent()))
  }

  @Throws(Throwable::class)
  override fun observeConnect(release: ReleaseInfo, onError: Function1<Throwable, Boolean>): Observable<*> {
    return BikeStreams.currentBike()
      .flatMapObservable(BikeConnectMapper(onError))
  }
}

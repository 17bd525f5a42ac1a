/*
 * Handles controller releases by delegating to ReleaseUpdater with ControllerComponent. start
 * exposes the preparation completable as LiveData owned by this handler, and observeRelease runs
 * the component update.
 */
package app.errors2

import app.componentupdate.ReleaseBaseHandler
import app.update.ControllerComponent
import app.update.ReleaseInfo
import app.update.ReleaseUpdater
import bike.cowboy.coreui.ReactiveViewModel
import bike.cowboy.coreui.completableToLiveData
import io.reactivex.rxjava3.core.Observable

class SessionStateMonitor : ReleaseBaseHandler() {

    override fun start() {
        completableToLiveData(
                this,
                ReleaseUpdater.prepareUpdate(ControllerComponent))
    }

    override fun observeRelease(
        release: ReleaseInfo,
        errorHandler: (Int) -> Unit,
    ): Observable<*> {
        // The release argument is not used; only the error callback is forwarded.
        return ReleaseUpdater.updateComponent(
                ControllerComponent, errorHandler)
    }
}

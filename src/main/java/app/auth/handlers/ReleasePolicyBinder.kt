/*
 * Release handler for the battery component: start prepares the update through ReleaseUpdater and
 * hands the Completable to completableToLiveData, and observeRelease runs the update for the
 * release's component and passes each progress integer to the handler.
 */
package app.auth.handlers

import app.componentupdate.ReleaseBaseHandler
import app.update.BatteryComponent
import app.update.ReleaseInfo
import app.update.ReleaseUpdater
import bike.cowboy.coreui.ReactiveViewModel
import bike.cowboy.coreui.completableToLiveData
import io.reactivex.rxjava3.core.Observable

/**
 * Release handler that prepares the component update and observes the release progress.
 */
class ReleasePolicyBinder: ReleaseBaseHandler() {
    override fun start() {
        completableToLiveData(this, ReleaseUpdater.prepareUpdate(BatteryComponent))
    }

    override fun observeRelease(release: ReleaseInfo, handler: (Int) -> Unit): Observable<*> = ReleaseUpdater.updateComponent(release.component, handler)
}

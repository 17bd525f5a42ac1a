package app.auth.handlers

import app.componentupdate.ReleaseBaseHandler
import app.update.BatteryComponent
import app.update.ReleaseInfo
import app.update.ReleaseUpdater
import bike.cowboy.coreui.ReactiveViewModel
import io.reactivex.rxjava3.core.Observable

/**
 * Release handler that prepares the component update and observes the release progress.
 */
class ReleasePolicyBinder: ReleaseBaseHandler() {
    override fun showPolicy() {
        // Always prepares the battery component, whatever release is later observed. The
        // completable's result is exposed as LiveData owned by this handler.
        ReactiveViewModel.completableToLiveData(this, ReleaseUpdater.prepareUpdate(BatteryComponent.BATTERY))
    }

    /**
     * Progress callbacks reach handler, and the update runs for release.component only.
     */
    override fun observeRelease(release: ReleaseInfo, handler: (Any?) -> Unit): Observable<*> = ReleaseUpdater.updateComponent(release.component, handler)
}

package firmwareupdate

import app.componentupdate.ReleaseBaseHandler
import app.update.Component
import app.update.ReleaseInfo
import app.update.ReleaseUpdater
import bike.cowboy.coreui.completableToLiveData
import io.reactivex.rxjava3.core.Observable

/**
 * Works on the bike's firmware: start prepares its update, and observeRelease runs it.
 */
class BikeFlowViewModel : ReleaseBaseHandler() {

    override fun start() {
        completableToLiveData(this, ReleaseUpdater.prepareUpdate(Component.FirmwareComponent()))
    }

    override fun observeRelease(release: ReleaseInfo, onErrorCode: (Int) -> Unit): Observable<*> =
        ReleaseUpdater.updateComponent(release.component, onErrorCode)
}

package app.release

import app.componentupdate.ReleaseBaseHandler
import app.update.ReleaseInfo
import app.update.ReleaseUpdater
import app.update.WirelessChargerComponent
import bike.cowboy.coreui.completableToLiveData
import io.reactivex.rxjava3.core.Observable

/**
 * 무선 충전기 컴포넌트의 릴리즈 업데이트를 처리한다.
 */
class ReleaseFeedProvider : ReleaseBaseHandler() {

    /**
     * 무선 충전기 컴포넌트의 업데이트 준비 작업을 이 핸들러에 연결한다.
     */
    override fun start() {
        // Only the wireless charger component is prepared here, and the completable's outcome
        // reaches observers through this handler.
        val completable = ReleaseUpdater.prepareUpdate(WirelessChargerComponent)
        completableToLiveData(this, completable)
    }

    /**
     * 선택된 릴리즈의 컴포넌트 업데이트를 수행하는 Observable을 반환한다.
     *
     * @param release 업데이트할 릴리즈 정보
     * @param callback 업데이트 과정에 전달되는 콜백
     */
    override fun observeRelease(release: ReleaseInfo, callback: (Int) -> Unit): Observable<*> {
        // The component comes from the release itself rather than being fixed to the wireless
        // charger; the callback is passed on unchanged.
        return ReleaseUpdater.updateComponent(release.component, callback)
    }
}

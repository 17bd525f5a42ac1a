package app.componentupdate

import androidx.lifecycle.MutableLiveData
import app.update.ReleaseInfo
import bike.cowboy.coreui.ReactiveViewModel
import bike.cowboy.coreui.State
import io.reactivex.rxjava3.core.Observable

/**
 * View model behind the component update screen for one kind of component: it prepares the
 * component when created and runs the update of a release, whose progress lands in [state].
 */
abstract class ReleaseBaseHandler : ReactiveViewModel() {

    /**
     * The state of the running update.
     */
    val state: MutableLiveData<State<Any>> = MutableLiveData()

    init {
        start()
    }

    /**
     * Prepares the component for an update.
     */
    abstract fun start()

    /**
     * Runs the update of [release]; error codes reported during the update go to [onErrorCode].
     */
    abstract fun observeRelease(release: ReleaseInfo, onErrorCode: (Int) -> Unit): Observable<*>

    /**
     * After a failed update the component is prepared again, so that the update can be retried.
     */
    fun onError() {
        start()
    }
}

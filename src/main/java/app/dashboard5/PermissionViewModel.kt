package app.dashboard5

import androidx.lifecycle.MutableLiveData
import bike.cowboy.coreui.ReactiveViewModel
import bike.cowboy.coreui.State
import functions.ObservableFunction
import io.reactivex.rxjava3.core.Observable

class PermissionViewModel : ReactiveViewModel() {
    val enabledState = MutableLiveData<State<Boolean>>()

    fun bindChannel(channelId: String, shouldCheckObs: Observable<Boolean>): MutableLiveData<State<Boolean>> {
        val observable = shouldCheckObs.l0(ObservableFunction(this, 13, channelId, false))
            .distinctUntilChanged()
        // Every call writes into the same shared enabledState.
        return observableToLiveData(observable, enabledState, 2)
    }
}

/*
 * Turns a should-check stream into the enabled state of one channel. Each emission switches to a
 * fresh inner observable for channelId, consecutive equal values are dropped, and results are
 * written into enabledState.
 */
package app.dashboard5

import androidx.lifecycle.MutableLiveData
import bike.cowboy.coreui.ReactiveViewModel
import bike.cowboy.coreui.State
import functions.ObservableFunction
import io.reactivex.rxjava3.core.Observable

@Suppress("UNCHECKED_CAST")
class PermissionViewModel : ReactiveViewModel() {
    val enabledState = MutableLiveData<State<Boolean>>()

    fun bindChannel(channelId: String, shouldCheckObs: Observable<Boolean>): MutableLiveData<State<Boolean>> {
        val observable = shouldCheckObs.switchMap(ObservableFunction(this, 13, channelId, false))
            .distinctUntilChanged()
        // The casts let the generic helper write into the Boolean-typed enabledState.
        return observable.observableToLiveData(enabledState as MutableLiveData<State<Any>>) as MutableLiveData<State<Boolean>>
    }
}

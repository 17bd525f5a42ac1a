/*
 * Once the observed Bluetooth state is true, asks the lock repository to prepare and watches that
 * completable as LiveData. Its result goes to ConnectObserver, which starts association with the
 * stored MAC address.
 */
package app.cybenia

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import bike.cowboy.coreui.State
import bike.cowboy.coreui.completableToLiveData
import datastore.requireReferent
import livedata.observeState
import app.state.StateObserver

class ConnectedStateObserver(
    private val handlers: Array<StateObserver>,
    private val controller: PairingController
) : Function1<State<Boolean>, Unit> {
    override fun invoke(state: State<Boolean>) {
        for (handler in handlers) {
            handler.handle(state)
        }
        val data = state.tryGetData()
        if (data != null && data) {
            val lockViewModel = controller.lockViewModel
            // completableToLiveData turns the prepare() Completable into state LiveData, so its
            // completion reaches observeState.
            val liveData = lockViewModel.completableToLiveData(lockViewModel.repository.prepare())
            // The owner is the activity the controller holds, so the observation ends with that
            // activity's lifecycle.
            var owner: LifecycleOwner = controller.activityRef.requireReferent()
            if (owner is Fragment) {
                owner = owner.viewLifecycleOwner
            }
            observeState(liveData, owner, ConnectObserver(emptyArray<StateObserver>(), controller))
        }
    }
}

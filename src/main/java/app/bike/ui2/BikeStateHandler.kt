/*
 * Forwards each State to every observer and, once a state carries BikeRenderer data, starts
 * observing the assistance ride-mode LiveData with a StateBindingHandler that renders into the
 * assist row.
 */
package app.bike.ui2

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import livedata.observeState as observeData
import app.state.StateObserver
import bike.cowboy.app.features.bike.BikeRenderer
import bike.cowboy.coreui.State

internal class BikeStateHandler(
    private val observers: Array<StateObserver>,
    private val panel: QuickActionsPanel,
    private val owner: LifecycleOwner
) : (State<*>) -> Unit {
    override fun invoke(state: State<*>) {
        observers.forEach { it.onStateChanged(state) }
        state.tryGetData<BikeRenderer>()?.let {
            // A Fragment's view lifecycle owner ties the observation to its view, not the
            // fragment. Kind 2 lands in PopupHandler's else branch, so clicks on the row call
            // createAssistKindRideModeCase.
            observeData(
                panel.assistanceViewModel.rideModeLiveData,
                if (owner is Fragment) owner.viewLifecycleOwner else owner,
                StateBindingHandler(
                    observers = emptyArray(),
                    item = panel.binding.assistRow,
                    panel = panel,
                    popupHandler = PopupHandler(
                        panel,
                        2
                    ),
                    owner = owner
                )
            )
        }
    }
}

/*
 * Wires the map panel's buttons and compass to view-model state once, in the constructor. The
 * location and camera buttons get ClickHandler with modes 0 and 1, the lock button an
 * ActionClickListener, and camera-idle events a CompassUpdater. The navigation view model's
 * uiStateLiveData drives StateIconUpdater, which forwards each state to its observer array and
 * then swaps the lock button's drawable from the state's data.
 */
package app.navigation

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.dashboard5.ActionClickListener
import app.map.controls.LocationButtonController
import app.map.controls.MapListenerRegistry
import app.map.controls.NavigationController
import livedata.LiveDataObservers as LiveDataObserver
import bike.cowboy.app.databinding.MapPanelBinding
import bike.cowboy.app.features.map.UIStateViewModel as UiStateViewModel
import bike.cowboy.coreui.State
import app.navigation.state.BooleanState as LockIconState
import com.google.android.gms.maps.GoogleMap
import app.state.StateObserver
import fr.bmartel.speedtest.R

class MapUiController(
    activity: Activity,
    val map: GoogleMap,
    listeners: MapListenerRegistry,
    lifecycleOwner: LifecycleOwner,
    uiStateViewModel: UiStateViewModel,
    val locationButtonCoordinator: LocationButtonController,
    val cameraCoordinator: NavigationController,
    val navigationViewModel: NavigationViewModel,
    val buttonsLayout: MapPanelBinding,
) : LifecycleObserver {

    init {
        val stateObserver = CompassStateObserver(this)
        uiStateViewModel.listen().observe(lifecycleOwner) { stateObserver(it) }

        buttonsLayout.locationButton.setOnClickListener(ClickHandler(this, activity, 0))

        buttonsLayout.cameraButton.setOnClickListener(ClickHandler(this, activity, 1))

        // The array is empty, so StateIconUpdater's loop forwards nothing and only the icon update
        // takes effect.
        val stateObservers = emptyArray<StateObserver>()
        // A Fragment observes through its view lifecycle, so updates stop when its view is
        // destroyed rather than when the fragment itself is.
        LiveDataObserver.observe(
            navigationViewModel.uiStateLiveData,
            (if (lifecycleOwner is Fragment) lifecycleOwner.getViewLifecycleOwner() else lifecycleOwner),
            StateIconUpdater(
                stateObservers = stateObservers,
                owner = this
            )
        )
        buttonsLayout.lockButton.setOnClickListener(ActionClickListener(this, 17))

        listeners.cameraIdleListeners.add(CompassUpdater(this, uiStateViewModel))
    }


    class StateIconUpdater(
        private val stateObservers: Array<StateObserver>,
        private val owner: MapUiController
    ) : Function1<State<LockIconState>, Unit> {
        override operator fun invoke(state: State<LockIconState>) {
            for (observer in stateObservers) {
                observer.onState(state)
            }
            // States without data, such as loading, leave the current icon as it is; a true value
            // picks the locked drawable and false the open one.
            val data = state.tryGetData()
            if (data != null) {
                // Shows the locked or unlocked icon on the lock button
                owner.buttonsLayout.lockButton.setImageResource(
                    if (data.value) fr.bmartel.speedtest.R.drawable.baseline_lock_default_24
                    else fr.bmartel.speedtest.R.drawable.baseline_lock_open_default_24
                )
            }
        }
    }
}

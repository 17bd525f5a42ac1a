/*
 * Observes a toggle live data created with isStolen false, bound to the fragment's view lifecycle.
 * Its states go to HomeNavigationObserver, which opens the home screen on data.
 */
package app.jalbevik.ui

import livedata.LiveDataObservers as LiveDataObserver
import bike.cowboy.app.features.find_my_bike.FindMyBikeFragment
import app.state.StateObserver

class ObserveBikeDataAction(
    private val fragment: FindMyBikeFragment,
) : Function0<Unit> {
    override fun invoke() {
        val liveData =
            fragment.findMyBikeViewModel.createToggleLiveData(
                isStolen = false,
            )
        // With no extra observers, states only drive the navigation.
        val value = arrayOf<StateObserver>()
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        LiveDataObserver.observe(liveData, viewLifecycleOwner, HomeNavigationObserver(value, fragment))
    }
}

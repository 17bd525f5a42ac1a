/*
 * A one-argument callback whose kind selects the body, and only kind 2 does work. It builds
 * LiveData that loads the route to the captured place and observes it on the sheet controller's
 * lifecycle. It then starts navigation from the captured activity and source, returning Unit in
 * every case.
 */
package app.grid

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.liveData
import bike.cowboy.business.models.Place
import app.model.MapNavigationSource
import app.map.placesheet.PlaceSheetController
import app.map.placesheet.SilentStateObserver
import livedata.LiveDataObservers as LiveDataObserver
import app.state.StateObserver
import logging.Logger2
import app.routing.PlaceRouteLoader

// The kind selects which of the captured bodies runs.
class NavRouteLambda(
    private val captured0: Any?,
    private val captured1: Any?,
    private val captured2: Any?,
    private val captured3: Any?,
    private val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            2 -> {
                val sheetController = captured0 as PlaceSheetController
                val place = captured1 as Place?
                val eventFlow = liveData(block = PlaceRouteLoader(place?.placeId, null))
                // A fragment's view lifecycle owner is used, so the observer is removed when its
                // view is destroyed and not only when the fragment is. The !! below throws if the
                // controller has no owner.
                var lifecycleOwner: LifecycleOwner? = sheetController.lifecycleOwner
                if (lifecycleOwner is Fragment) {
                    lifecycleOwner = lifecycleOwner.viewLifecycleOwner
                }
                LiveDataObserver.observe(
                    eventFlow,
                    lifecycleOwner!!,
                    SilentStateObserver(arrayOf<StateObserver>()),
                )
                Logger2.log("Route is ready")
                PlaceSheetController.startNavigation(
                    sheetController,
                    captured2 as Activity,
                    place,
                    captured3 as MapNavigationSource,
                )
                return Unit
            }
        }
        // Any other kind does nothing.
        return Unit
    }
}

/*
 * Connects hotspot data, UI mode and device location to the map overlays and the entry alerts. On
 * construction it subscribes three observers. Loaded hotspot lists are copied into the overlay
 * manager, a switch to HomeMode clears the overlays, and location fixes drive drawing and alerts
 * through LocationHotspotObserver. The observers reach back into this controller for the overlay
 * manager, the view models, the context, the banner controller and the set of centers that have
 * already alerted, so this object must outlive those subscriptions.
 */
package app.selveno

import com.google.android.gms.maps.GoogleMap
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.banner.BannerController
import livedata.observeState
import app.location.LocationViewModel
import app.state.StateObserver
import bike.cowboy.app.features.map.UIStateViewModel as UiStateViewModel
import bike.cowboy.coreui.State
import com.google.android.gms.maps.model.LatLng

class HotspotAlertController(
    val context: Context,
    map: GoogleMap,
    val lifecycleOwner: LifecycleOwner,
    val bannerInstanciator: BannerController,
    val uiViewModel: UiStateViewModel,
    locationViewModel: LocationViewModel,
    val hotspotViewModel: HotspotViewModel,
) {

    val overlayManager = HotspotOverlayManager(
        context = context,
        map = map
    )
    /**
     * Holds the centers of hotspots whose entry alert has fired. LocationHotspotObserver checks
     * and adds to this set, so a center already in it does not alert again.
     */
    val shownHotspotSet = mutableSetOf<LatLng>()

    init {
        // For fragments, the observations follow the view lifecycle, so they stop when the
        // fragment's view is destroyed even if the fragment itself survives.
        val hotspotLifecycleOwner = when (lifecycleOwner) {
            is Fragment -> lifecycleOwner.viewLifecycleOwner
            else -> lifecycleOwner
        }

        hotspotViewModel
            .hotspots
            .observeState(
                hotspotLifecycleOwner,
                HotspotStateObserver(
                    stateObservers = emptyArray(),
                    owner = this
                )
            )

        uiViewModel
            .listen()
            .observe(hotspotLifecycleOwner, ClearOnModeObserver(this))

        locationViewModel
            .getLocation()
            .observe(
                hotspotLifecycleOwner,
                LocationHotspotObserver(
                    owner = this
                )
            )
    }

    companion object

    /**
     * Forwards each state to the given StateObservers first. When tryGetData yields a list, that
     * list replaces the overlay manager's hotspots; states without data leave the previous list in
     * place.
     */
    class HotspotStateObserver(
        val stateObservers: Array<StateObserver>,
        val owner: HotspotAlertController
    ) : (State<*>) -> Unit {
        override fun invoke(
        state: State<*>) {

            for (stateObserver in stateObservers) {
                stateObserver.onChanged(state)
            }

            val hotspots = state
                .tryGetData() as List<CrashHotspot>?
            hotspots?.let { data ->
                owner
                    .overlayManager
                    .hotspots
                    .apply {
                        // Clearing before adding makes each new list a replacement rather than an
                        // accumulation.
                        clear()
                        addAll(data)
                    }
            }
        }
    }
}

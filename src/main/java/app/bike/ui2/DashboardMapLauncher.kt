package app.bike.ui2

import bike.cowboy.app.features.dashboard.DashboardFragment
import bike.cowboy.app.features.map.MapMode

/** Ends the active trip and shows the full map. */
class DashboardMapLauncher(val fragment: DashboardFragment) : () -> Unit {
    /**
     * The trip is ended before the map is switched to full mode.
     */
    override fun invoke() {
        fragment.bannerViewModel.endTrip(true)
        fragment.mapViewModel.requestMode(MapMode, null)
    }
}

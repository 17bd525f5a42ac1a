package app.selveno

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import bike.cowboy.coreui.State
import ui.view.liveDataWithContext

/**
 * The crash hotspots shown on the map, fetched while the map observes them.
 */
class HotspotViewModel : ViewModel() {
    val hotspots: LiveData<State<List<CrashHotspot>>> = liveDataWithContext { FetchHotspots()() }
}

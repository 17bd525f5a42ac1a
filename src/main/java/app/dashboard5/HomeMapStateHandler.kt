/*
 * Adapts the home screen to a UI state: it sets the sheet container's bottom margin, reports the
 * matching trip mode to the battery tracker, then applies the map state.
 */
package app.dashboard5

import android.view.ViewGroup
import app.battery.BatteryUsageTracker
import app.model.TripMode
import bike.cowboy.app.features.home.HomeFragment
import bike.cowboy.app.features.map.HomeMode
import bike.cowboy.app.features.map.MapMode
import bike.cowboy.app.features.map.UIStateViewModel as UiStateViewModel

class HomeMapStateHandler(private val homeFragment: HomeFragment): (UiStateViewModel.UiState) -> Unit {
  override fun invoke(uiState: UiStateViewModel.UiState) = homeFragment.run {
    val sheetContainer = binding.sheetContainer
    val params = sheetContainer.layoutParams as ViewGroup.MarginLayoutParams
    params.bottomMargin = io.sentry.vendor.Conversions.dpToPx(if (uiState.mode == HomeMode) 176 else 64)
    // Reassigning the params makes the view lay out again; for HomeMode the margin is 176dp,
    // otherwise 64dp.
    sheetContainer.layoutParams = params
    val tripMode = when (uiState.mode) {
      is UiStateViewModel.UiMode.DashboardMode -> TripMode.DASHBOARD
      is MapMode -> TripMode.MAP
      is UiStateViewModel.UiMode.NavigationMode -> TripMode.NAVIGATION
      else -> null
    }
    // Modes other than the three mapped ones give null, and then the tracker is not called.
    tripMode?.let { tripMode -> BatteryUsageTracker.setTripMode(tripMode) }
    applyMapState(uiState)
  }
}

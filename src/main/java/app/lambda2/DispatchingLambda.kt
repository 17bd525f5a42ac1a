package app.lambda2

import androidx.lifecycle.ViewModelProvider
import app.map.controls.PositionRenderer
import app.strava.StravaViewModel
import app.strava.sync.StravaSyncFragment
import app.trips.cards.TripCard
import app.trips4.TripRenderer
import bike.cowboy.app.features.bike.BikeRenderer

/**
 * Lazy initializer shared by several holders; caseId selects what is built from target. Each case
 * casts target to its own type, so a mismatched pair throws ClassCastException.
 */
class DispatchingLambda<T>(
    private val target: Any,
    private val caseId: Int,
) : () -> T {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (caseId) {
        // The Strava sync screen's view model, scoped to the fragment.
        26 -> ViewModelProvider(target as StravaSyncFragment)[StravaViewModel::class.java]
        // The trip of a trip card, wrapped for display.
        27 -> TripRenderer(((target as TripCard).renderer as app.mellebex.TripCard).trip)
        // The bike's last known position, wrapped for display; null when the bike has none.
        else -> (target as BikeRenderer).bike.position?.let { PositionRenderer(it) }
    } as T
}

/*
 * Card view for a trip summary, built on the context of its binding's root view; its companion
 * opens the trip details screen for a given trip.
 */
package app.trips.cards

import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import app.core2.AppHolder
import app.dialog3.DialogManager
import app.garsavik.CompanionCardView
import app.trip.Trip2
import app.trips4.TripsViewModel
import bike.cowboy.app.databinding.TripSummaryBinding
import bike.cowboy.app.features.trips.details.TripDetailsActivity
import ui.view.getRootContext

class TripSummaryView(
    val lifecycleOwner: LifecycleOwner,
    dialogInstanciator: DialogManager,
    binding: TripSummaryBinding,
    tripsViewModel: TripsViewModel
) : CompanionCardView(binding.getRootContext()) {

    /**
     * Kept as a property so callers such as MapReadyCallback can reach the root context.
     */
    val binding = binding

    companion object {
        @JvmStatic
        fun openTripDetails(view: TripSummaryView, trip: Trip2) {
            val context = AppHolder.context
            context.startActivity(
                Intent(
                    AppHolder.context,
                    TripDetailsActivity::class.java
                ).putExtra("args", TripDetailsActivity.Args(null, trip))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}

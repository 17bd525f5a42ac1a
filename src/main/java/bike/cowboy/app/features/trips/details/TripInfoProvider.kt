/*
 * Builds a DetailsView from TripRenderer's daysAgo for the fragment's trip; it throws
 * NullPointerException when no trip was passed.
 */
package bike.cowboy.app.features.trips.details

import app.model.DetailsView
import app.trips4.TripRenderer

class TripInfoProvider(private val fragment: TripDetailsFragment) : Function0<DetailsView> {
    override fun invoke(): DetailsView = fragment.args.trip?.let {
        TripRenderer(it).run {
            DetailsView(daysAgo)
        }
    }!!
}

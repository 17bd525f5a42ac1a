package app.ui.click

import android.view.View
import app.rating.RatingCoordinator
import app.repair.data.Appointment

/**
 * The action button of a scheduled request's rating row (kind 3): hands the row's rating flow the
 * appointment, known here only by its slot number (the review screen fetches the rest by it), and
 * the rating the bar shows.
 */
class ClickHandler(
    private val coordinator: RatingCoordinator,
    private val slotNumber: Int,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        coordinator.ratingFlow(Appointment(null, slotNumber, null), coordinator.binding.ratingBar.rating.toInt())
    }
}

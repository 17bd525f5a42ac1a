/*
 * Passes rating changes made by the user to the coordinator's callback, together with the
 * appointment; programmatic changes are ignored.
 */
package app.rating

import android.widget.RatingBar
import app.repair.data.Appointment

class RatingChangeListener(
    val coordinator: RatingCoordinator,
    val appointment: Appointment,
) : RatingBar.OnRatingBarChangeListener {

    override fun onRatingChanged(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
        if (fromUser) {
            ratingBar.rating = rating
            // The rating is truncated to an int, so 3.5 is reported as 3.
            coordinator.ratingFlow(appointment, rating.toInt())
        }
    }

}

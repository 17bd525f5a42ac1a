/*
 * Each call builds an AppointmentSummary from the rating fragment's appointment argument, so it
 * can serve as a lazy initializer.
 */
package bike.cowboy.app.features.care.rating

import care.rating.support.AppointmentSummary

class RatingViewModelFactory constructor(
    private val fragment: TechnicianRatingFragment
) : () -> AppointmentSummary {
    override fun invoke(): AppointmentSummary = AppointmentSummary(fragment.args.appointment)
}

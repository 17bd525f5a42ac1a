/*
 * Holds a rating row's binding and the callback that receives an appointment and its rating.
 */
package app.rating

import app.repair.data.Appointment
import app.ui.binding.RatingItemBinding
import app.ui.kit.Coordinator

class RatingCoordinator(
        val binding: RatingItemBinding,
        val ratingFlow: (Appointment, Int) -> Unit
) : Coordinator

package app.ui.click

import android.view.View
import app.rating.RatingCoordinator
import bike.cowboy.app.features.care.service.service_requests.ServiceRequestActivity

/**
 * The action button of a scheduled request's technician row (kind 3): opens the technician of the
 * row's appointment, known here only by its slot number (its id).
 */
class ClickHandler(
    private val coordinator: RatingCoordinator,
    private val slotNumber: Int,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        (coordinator.binding.root.context as ServiceRequestActivity).showTechnician(slotNumber)
    }
}

package app.care.servicerequest

import app.service.BikeServiceRepository
import bike.cowboy.app.features.care.service.service_requests.ServiceRequestDetailsFragment
import bike.cowboy.coreui.State
import com.afollestad.materialdialogs.MaterialDialog
import livedata.observeState as observeWith
import reporting.ErrorReporter
import ui.view.liveDataWithContext

/**
 * Answers of the service request dialogs. Kind 1: the cancellation was confirmed, so the request
 * is deleted and its screen closes; a failure is reported and the screen stays.
 */
class ServiceRequestActionHandler(
    private val fragment: ServiceRequestDetailsFragment,
    private val kind: Int,
) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        when (kind) {
            1 -> {
                val id = fragment.args.serviceRequest?.id ?: fragment.args.serviceRequestId!!
                liveDataWithContext { BikeServiceRepository.service.deleteServiceRequest(id) }
                    .observeWith(fragment.viewLifecycleOwner) { state ->
                        when (state) {
                            is State.Success -> fragment.requireActivity().finish()
                            is State.Error -> ErrorReporter.report(state.exception)
                            else -> Unit
                        }
                    }
            }
        }
    }
}

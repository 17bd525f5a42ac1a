package bike.cowboy.app.features.care.confirmation

import analytics.setTrack as trackScreen
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.dialog3.DialogManager
import app.fragment.ParcelableArgs
import app.navigation2.ToolbarController
import app.repair.data.AppointmentDetail
import app.repair.data.ServiceLine
import app.repair.data.ServiceRequestRequest
import app.state.StateHandler
import app.state.StateObserver
import app.ui.binding.EditScreenBinding
import app.ui.rows.CellCoordinator
import bike.cowboy.app.R
import care.confirmation.ui.AppointmentItem
import care.confirmation.ui.ConfirmationActionListener
import care.confirmation.ui.ConfirmationClickListener
import care.confirmation.ui.ConfirmationDependencyFactory
import care.confirmation.ui.ConfirmationStateObserver
import care.confirmation.ui.DetailsStateObserver
import care.confirmation.ui.ServiceRequestArgsProvider
import care.confirmation.ui.SummaryViewBinder
import com.google.android.material.textview.MaterialTextView
import delegates.viewLifecycleLazy
import kotlinx.parcelize.Parcelize
import livedata.observeState
import viewbinding.viewBinding

/**
 * The summary the user confirms: for an appointment its date, time, place and lines, with a
 * comment for the technician; for an order from the service list its lines and total.
 */
class ServiceRequestSummaryFragment : Fragment(R.layout.cby_fragment_service_request_summary) {

    /**
     * One of appointment and order is set. confirmDirectly: the appointment exists already, so
     * confirming changes it rather than creating one.
     */
    @Parcelize
    data class Args(
        val appointment: AppointmentDetail?,
        val order: ServiceRequestRequest?,
        val confirmDirectly: Boolean?
    ) : ParcelableArgs

    val args by lazy(ServiceRequestArgsProvider(this))

    val binding: EditScreenBinding by viewBinding(SummaryViewBinder)

    val viewModel: Lazy<ServiceRequestSummaryViewModel> = viewModels()

    /** The dialogs of the error handlers. */
    val cardBinding: Lazy<DialogManager> = viewLifecycleLazy { ConfirmationDependencyFactory(this, 1)() as DialogManager }

    /** Shows the sending of a confirmation on the appointment's row. */
    val lineItemBinding: Lazy<StateObserver> = viewLifecycleLazy { ConfirmationDependencyFactory(this, 4)() as StateHandler }

    /** Shows the sending of an order confirmation on the whole content. */
    private val contentState: Lazy<StateObserver> = viewLifecycleLazy { ConfirmationDependencyFactory(this, 5)() as StateHandler }

    /** The appointment's row: its date and time. */
    val summaryRenderer by viewLifecycleLazy { ConfirmationDependencyFactory(this, 3)() as CellCoordinator }

    private val toolbar by viewLifecycleLazy { ConfirmationDependencyFactory(this, 6)() as ToolbarController }

    /** Opens the payment page of a confirmed order; its closing ends the flow. */
    val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { requireActivity().finish() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        trackScreen("screenview.care.request.recap")

        toolbar.setTitle(getString(R.string.service_request_summary_title))
        // Leaving the summary cancels the request.
        binding.toolbar.setNavigationOnClickListener(ConfirmationClickListener(this, 1))
        binding.saveButton.setText(R.string.service_request_summary_terms)
        binding.saveButton.setOnClickListener(ConfirmationClickListener(this, 0))
        binding.actionButton.setTextRes(R.string.service_request_summary_confirm)

        val appointment = args.appointment
        val order = args.order
        if (appointment != null) {
            showAppointment(AppointmentItem(appointment))
        } else if (order != null) {
            showOrder(order)
        }
    }

    private fun showAppointment(item: AppointmentItem) {
        item.dateText?.let { summaryRenderer.setLabelText(it) }
        summaryRenderer.setValueText(item.timeText)
        binding.listPanel.title.text = item.position?.address
        binding.listPanel.title.isVisible = item.position?.address != null
        showLines(item.details)
        binding.inputPanel.textView.setText(R.string.service_request_summary_comment_hint)
        binding.inputField.setText(item.appointment.customerComment)
        binding.footerPanel.root.isVisible = false
        binding.errorText.isVisible = false
        // The slot can be changed from here, except for a change of place, which has no slot.
        val changeButton = binding.toolbarBinding.ratingView
        changeButton.isVisible = !item.appointment.hasChangedLocation
        changeButton.setOnClickListener(ConfirmationActionListener(this, item))
        binding.actionButton.setOnClickListener(ConfirmationActionListener(item, this))
    }

    private fun showOrder(order: ServiceRequestRequest) {
        summaryRenderer.setLabelText(order.type)
        binding.listPanel.title.text = order.address
        binding.listPanel.title.isVisible = order.address != null
        showLines(order.items + order.tasks + order.travel)
        binding.inputPanel.root.isVisible = false
        binding.inputField.isVisible = false
        binding.hintText.isVisible = false
        // The row shows how many slots are free near the order's place, with its conditions.
        if (order.coordinates != null) {
            observeState(
                viewModel.value.slotCount(order),
                viewLifecycleOwner,
                DetailsStateObserver(arrayOf(lineItemBinding.value), this, order)
            )
        } else {
            summaryRenderer.setFootnoteText(order.conditions)
        }
        binding.footerPanel.textView.setText(R.string.service_request_summary_total)
        binding.errorText.text = order.total.price
        binding.toolbarBinding.containerView.isVisible = false
        binding.actionButton.setOnClickListener {
            val observers = arrayOf<StateObserver>(contentState.value, binding.actionButton)
            observeState(
                viewModel.value.confirmOrder(order),
                viewLifecycleOwner,
                ConfirmationStateObserver(observers, this)
            )
        }
    }

    /** One row a line: its title, then its price. */
    private fun showLines(lines: List<ServiceLine>) {
        val container = binding.footerContainer
        container.removeAllViews()
        for (line in lines) {
            val row = MaterialTextView(requireContext())
            row.text = "${line.title}\t${line.price}"
            container.addView(row)
        }
    }
}

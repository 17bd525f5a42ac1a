/*
 * Handles a click on the appointment summary in one of two ways, fixed by the constructor that
 * built the listener. Kind 0 opens TimeSlotsActivity for the current appointment. Any other kind
 * writes the input field text into the appointment as its customer comment and submits it through
 * the summary's view model. The returned state is then observed with the line item binding and the
 * action button as consumers.
 */
package care.confirmation.ui

import android.content.Intent
import android.view.View
import app.core2.AppHolder
import app.navigation.launchActivity
import bike.cowboy.app.features.care.confirmation.ServiceRequestSummaryFragment
import bike.cowboy.app.features.care.timeslots.TimeSlotsActivity
import datastore.isTrue
import livedata.observeState
import app.state.StateObserver

class ConfirmationActionListener private constructor(
    private val kind: Int,
    private val fragment: ServiceRequestSummaryFragment,
    private val item: AppointmentItem
) : View.OnClickListener {

    /**
     * Fragment-first argument order selects kind 0, the TimeSlotsActivity path.
     */
    constructor(fragment: ServiceRequestSummaryFragment, item: AppointmentItem) : this(0, fragment, item)

    /**
     * Item-first order selects kind 1, the submit path; only the argument order tells the two
     * constructors apart.
     */
    constructor(item: AppointmentItem, fragment: ServiceRequestSummaryFragment) : this(1, fragment, item)

    override fun onClick(v: View?) {
        val summary = fragment
        val listItem = item
        when (kind) {
            0 -> {
                val activity = summary.requireActivity()
                // The appointment itself is passed, so TimeSlotsActivity always receives a null
                // appointmentId.
                val clinicId = null
                val args1 = TimeSlotsActivity.Args(
                    appointment = listItem.appointment,
                    appointmentId = clinicId
                )
                // The intent is built on the application context, while launchActivity gets the
                // fragment's activity.
                val intent = Intent(AppHolder.context, TimeSlotsActivity::class.java)
                intent.putExtra("args", args1)
                launchActivity(intent, activity)
            }

            else -> {
                val content = summary.binding.inputField.text.toString()
                // apply changes the item's own AppointmentDetail in place, so the comment stays on
                // it whichever request is sent.
                val content1 = listItem.appointment.apply {
                    customerComment = content
                }
                // When confirmDirectly holds, confirmRequest is used and its observer also
                // receives the appointment; otherwise createRequest is used with an observer that
                // gets only the consumers and the fragment.
                if (isTrue(summary.args.confirmDirectly)) {
                    val data = summary.viewModel.value.confirmRequest(content1)
                    val observers = arrayOf<StateObserver>(
                        summary.lineItemBinding.value,
                        summary.binding.actionButton
                    )
                    observeState(
                        data,
                        summary.viewLifecycleOwner,
                        ConfirmationStateObserverWithFlag(
                            stateConsumers = observers,
                            viewModel = content1,
                            fragment = summary
                        )
                    )
                } else {
                    val data = summary.viewModel.value.createRequest(content1)
                    val observers = arrayOf<StateObserver>(
                        summary.lineItemBinding.value,
                        summary.binding.actionButton
                    )
                    observeState(
                        data,
                        summary.viewLifecycleOwner,
                        ConfirmationStateObserver2(
                            stateConsumers = observers,
                            fragment = summary
                        )
                    )
                }
            }
        }
    }
}

/*
 * Handles the two buttons of the appointment failure screen, picked by the action number. Action 0
 * follows the error code: a fee-for-location error opens search through the host activity's
 * launcher, and any other code starts time-slot selection. Any other action closes the whole flow.
 */
package appointment

import android.content.Intent
import android.view.View
import app.core2.AppHolder
import bike.cowboy.app.R
import bike.cowboy.app.features.care.service.service_requests.ServiceRequestActivity
import bike.cowboy.app.features.care.timeslots.TimeSlotsActivity
import bike.cowboy.app.features.search.SearchActivity

class ButtonClickListener(
    private val fragment: UpdateAppointmentFragment,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // Only the exact fee-for-location code takes the search path.
                if (fragment.args.errorCode == "incorrect_fee_for_location") {
                    val activity: ServiceRequestActivity? =
                        fragment.requireActivity() as? ServiceRequestActivity

                    // If the host is not a ServiceRequestActivity, the click does nothing.
                    if (activity != null) {
                        val query = activity.getString(R.string.service_request_code_search_title)
                        // The query is the localized search title, so the search opens already
                        // filled in.
                        val args = SearchActivity.Args(null, query, null, true, true, false)

                        val launcher = activity.searchLauncher

                        launcher.launch(args)
                    }
                } else {
                    // Every other error code reopens slot picking for the same appointment, passed
                    // whole, so no id is needed.
                    val args = TimeSlotsActivity.Args(
                        appointment = fragment.args.appointment,
                        appointmentId = null,
                    )

                    val intent = Intent(AppHolder.context, TimeSlotsActivity::class.java).apply {
                        putExtra("args", args)
                    }

                    fragment.startActivity(intent)
                }
            }

            else -> {
                // finishAffinity closes this activity and the ones below it in the task that share
                // its affinity, so the user leaves the whole flow and not just this screen.
                fragment.requireActivity().finishAffinity()
            }
        }
    }
}

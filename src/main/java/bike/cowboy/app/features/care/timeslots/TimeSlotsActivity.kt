/*
 * Decides from its Args how to reach the time slot step for an appointment. An appointment passed
 * in is shown at once, an appointment id is first loaded through liveDataWithContext and observed,
 * and with neither the activity finishes. showAppointment either forwards to the confirmation
 * screen when the appointment's location changed, or puts a TimeSlotsFragment in the container.
 * onTimeSlotSelected, the TimeSlotsCallbacks entry for a picked slot, also opens confirmation and
 * closes this activity.
 */
package bike.cowboy.app.features.care.timeslots

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.autounlock.HelpActivity
import bike.cowboy.app.features.care.confirmation.ServiceRequestConfirmationActivity
import com.google.android.libraries.navigation.internal.kd.A_2
import app.core2.AppHolder
import app.ui.binding.ActivityContainerBinding
import livedata.observeState as observeStates
import extensions.putArgs
import io.sentry.util.FragmentHelpers
import kotlinx.parcelize.Parcelize
import ui.view.liveDataWithContext
import app.repair.data.AppointmentDetail
import app.fragment.ParcelableArgs
import app.util.BleScanner.Companion.startActivityAndFinish
import app.care.servicerequest.fetchById
import bike.cowboy.app.features.care.service.service_requests.ServiceRequestActivity.Companion.toAppointmentDetail
import app.care.servicerequest.ServiceRequestViewModel
import app.state.StateHandler
import app.state.StateObserver
import obtevan.TimeSlotsCallbacks
import obtevan.TimeSlotsArgsProvider
import obtevan.TimeSlotsInitializer
import obtevan.TimeSlotsStateHandler

class TimeSlotsActivity : HelpActivity(), TimeSlotsCallbacks {
    /**
     * LazyThreadSafetyMode.NONE skips locking, so the binding must be first read on the main
     * thread.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        A_2.g(this, "getLayoutInflater(...)", this) as ActivityContainerBinding
    }

    /**
     * Kept as a Lazy object, so the repeated argsLazy.value reads in onCreate all get the one
     * instance computed on first access.
     */
    private val argsLazy = lazy(TimeSlotsArgsProvider(this))

    private val viewModel: ServiceRequestViewModel by viewModels()

    private val analyticsLazy = lazy(TimeSlotsInitializer(this, 0))
    /**
     * Cast to StateObserver when the loaded appointment is observed in onCreate.
     */
    private val timeSlotListener by lazy(TimeSlotsInitializer(this, 1))

    @Parcelize
    data class Args(
        val appointment: AppointmentDetail?,
        val appointmentId: Int?
    ) : ParcelableArgs

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A full appointment wins over an id; the id is only used when appointment is null.
        if (argsLazy.value.appointment != null) {
            showAppointment(argsLazy.value.appointment!!)
        } else if (argsLazy.value.appointmentId != null) {
            // Loads the appointment by id, then shows it once it arrives
            val data = liveDataWithContext(block = { fetchById(argsLazy.value.appointmentId!!).toAppointmentDetail() })
            // Observed with the activity as lifecycle owner, so the result is only delivered while
            // the activity is active.
            data.observeStates(
                this,
                TimeSlotsStateHandler(arrayOf<StateObserver>(timeSlotListener as StateObserver), this)
            )
        } else {
            // With neither an appointment nor an id there is nothing to show, so the screen closes
            // right away.
            finish()
        }
    }

    fun showAppointment(appointment: AppointmentDetail) {

        // With a changed location no slot is picked here; the user goes straight to confirmation
        // with the appointment as is.
        if (appointment.hasChangedLocation) {
            val confirmationArgs = ServiceRequestConfirmationActivity.Args(appointment, null)
            val intent = Intent(AppHolder.context, ServiceRequestConfirmationActivity::class.java)
            intent.putExtra("args", confirmationArgs)
            // Starts confirmation and finishes this activity, so back does not return to it.
            startActivityAndFinish(intent, this)
        } else {
            val fragmentManager = supportFragmentManager
            val containerId = binding.fragmentContainer.id
            val fragment = TimeSlotsFragment()
            // The fragment reads this appointment back through its own Args.
            fragment.putArgs(TimeSlotsFragment.Args(appointment))
            // Places the time slot picker in the activity's container
            FragmentHelpers.replaceFragment(fragmentManager, containerId, fragment, false, false, false, null, 52)
        }
    }

    /** A new slot was picked: the confirmation screen replaces this one. */
    override fun onTimeSlotSelected(appointment: AppointmentDetail) {
        val intent = Intent(AppHolder.context, ServiceRequestConfirmationActivity::class.java)
        intent.putExtra("args", ServiceRequestConfirmationActivity.Args(appointment, null))
        startActivityAndFinish(intent, this)
    }

}

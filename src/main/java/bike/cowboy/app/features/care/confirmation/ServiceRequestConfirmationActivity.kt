package bike.cowboy.app.features.care.confirmation

import android.os.Bundle
import app.autounlock.HelpActivity
import app.dialog3.DialogManager
import app.fragment.ParcelableArgs
import app.repair.data.Appointment3
import app.repair.data.AppointmentDetail
import app.repair.data.ServiceRequestRequest
import app.ui.binding.ActivityContainerBinding
import bike.cowboy.app.R
import care.confirmation.ui.ArgsFromIntent
import care.confirmation.ui.ServiceRequestCreatedFragment
import care.confirmation.ui.ViewModelInitializer
import com.google.android.libraries.navigation.internal.kd.A_2
import extensions.putArgs
import io.sentry.util.ContextHelpers
import io.sentry.util.FragmentHelpers
import kotlinx.parcelize.Parcelize

/**
 * The last step of a care request: the summary of an appointment (picked slot, technician and
 * place) or of an order from the service list, which the user confirms; then the created screen.
 */
class ServiceRequestConfirmationActivity : HelpActivity() {

    /** One of the two is set: the appointment to book or change, or the order to confirm. */
    @Parcelize
    data class Args(
        val appointment: AppointmentDetail?,
        val order: ServiceRequestRequest?
    ) : ParcelableArgs

    /**
     * Unsynchronized lazy, so creation and every read must stay on one thread.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        A_2.g(this, "getLayoutInflater(...)", this) as ActivityContainerBinding
    }

    private val args by lazy(ArgsFromIntent(this))

    /** The dialogs of the error handler. */
    val viewModel: Lazy<DialogManager> = lazy { ViewModelInitializer(this, 0)() as DialogManager }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding
        // Restored fragments stay as they are.
        if (savedInstanceState != null) return
        val fragment = ServiceRequestSummaryFragment()
        // An appointment that already has an id exists on the server, so confirming it changes it
        // at once; a new one is created.
        fragment.putArgs(
            ServiceRequestSummaryFragment.Args(
                appointment = args.appointment,
                order = args.order,
                confirmDirectly = args.appointment?.appointmentId != null
            )
        )
        FragmentHelpers.replaceFragment(supportFragmentManager, binding.fragmentContainer.id, fragment, false, false, false, null, 52)
    }

    /**
     * After the appointment is saved: a change the same technician keeps takes effect at once, so
     * the screen closes; otherwise the created screen replaces the summary.
     */
    fun navigateToNextScreen(appointment: Appointment3, hasChanges: Boolean) {
        if (hasChanges) {
            setResult(RESULT_OK)
            finish()
            return
        }
        FragmentHelpers.replaceFragment(
            supportFragmentManager,
            binding.fragmentContainer.id,
            ServiceRequestCreatedFragment(),
            false,
            false,
            true,
            null,
            36
        )
        window.statusBarColor = ContextHelpers.themeColor(R.attr.colorOnSurface, this)
    }
}

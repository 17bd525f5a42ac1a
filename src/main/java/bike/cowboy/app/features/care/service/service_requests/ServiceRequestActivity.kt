/*
 * Hosts the service request screens and picks the first one in onCreate: the details of a request
 * passed in, a request fetched by its id, or the list when neither is given. Fetches go through
 * the view model as live data and are watched by a shared state handler that drives the loading
 * view and error dialogs. showServiceRequest stores the request's appointment in the view model,
 * and the search result callback reads it later, so an address change needs a details screen shown
 * first. Moving an appointment refreshes its data and then reloads the request by the
 * appointment's repairId.
 */
package bike.cowboy.app.features.care.service.service_requests

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.fragment.ParcelableArgs
import common.activityArgs as argsProvider
import app.autounlock.HelpActivity
import app.ui.binding.ActivityContainerBinding
import bike.cowboy.app.features.search.SearchActivity
import com.google.android.libraries.navigation.internal.kd.A_2
import delegates.lifecycleLazy
import livedata.observeState as observeResult
import extensions.putArgs
import io.sentry.util.FragmentHelpers
import kotlinx.parcelize.Parcelize
import app.repair.data.Appointment3 as Appointment
import app.repair.data.AppointmentDetail
import app.repair.data.ServiceRequest
import app.care.servicerequest.ServiceRequestListFragment
import app.care.servicerequest.ServiceRequestStateHandler as ServiceRequestObserver
import app.care.servicerequest.ServiceRequestViewModel
import app.dialog3.DialogManager
import app.errorhandler.ApiErrorHandler
import app.errorhandling.ErrorHandler
import ui.visibility.ViewVisibilityDelegate
import app.state.StateHandler
import app.state.StateObserver
import app.care.servicerequest.refreshData
import app.service.BikeServiceRepository
import app.drawing.UiHelpers.Companion.toPosition
import appointment.ApiErrorHandler as AppointmentErrorHandler
import appointment.UpdateAppointmentFragment
import ui.view.liveDataWithContext
import app.core2.AppHolder
import app.navigation.launchActivity
import bike.cowboy.app.features.care.appointment.technician.TechnicianActivity

class ServiceRequestActivity : HelpActivity()
{
    /**
     * Both fields are optional; onCreate checks serviceRequest before serviceRequestId and shows
     * the list when both are null.
     */
    @Parcelize
    data class Args(
        val serviceRequest: ServiceRequest? = null,
        val serviceRequestId: Int? = null
    ) : ParcelableArgs

    private val args by argsProvider<Args>()

    // Binding is created from the layout inflater on first access
    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE) {
        A_2.g(this, "getLayoutInflater(...)", this) as ActivityContainerBinding
    }
    /**
     * Public so other code can reach the container and animation views.
     */
    val binding get() = bindingLazy.value

    // Add launchers for technician review and search location flows
    val technicianReviewLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) { }
    // The place picked for the shown appointment's address moves the appointment (slotNumber is its id) there.
    val searchLauncher = registerForActivityResult(SearchActivity.Contract) { result ->
        val place = result?.place?.toPosition() ?: return@registerForActivityResult
        // Needs showServiceRequest to have stored an appointment with a non-null slotNumber, or
        // the !! throws. The appointment is fetched again instead of using the stored copy, and
        // only its position is replaced before the move.
        liveDataWithContext { BikeServiceRepository.fetchAppointment(viewModel.appointment!!.slotNumber!!) }
            .observeResult(this, stateObserver) { moveAppointment(it.toAppointmentDetail().copy(position = place)) }
    }

    /**
     * The same instance is shared with ServiceRequestDetailsFragment, which gets it through
     * activityViewModels.
     */
    val viewModel by viewModels<ServiceRequestViewModel>()

    // The animation shows while loading and the fragment container once loaded; errors go to dialogs.
    private val loadingHandler by lifecycleLazy(this) { ViewVisibilityDelegate(binding.animationView, binding.fragmentContainer) }
    private val errorHandler by lifecycleLazy(this) { ErrorHandler(ApiErrorHandler(this, DialogManager(this))) }
    /**
     * Shared by the fetches in loadServiceRequest, showTechnician and the search callback.
     * moveAppointment builds its own handler instead.
     */
    private val stateObserver by lifecycleLazy(this) { StateHandler(loadingHandler, errorHandler) }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        when
        {
            // The first screen is not put on the back stack, unlike screens shown later with
            // addToBackStack set to true.
            args.serviceRequest != null -> showServiceRequest(args.serviceRequest!!, addToBackStack = false)
            args.serviceRequestId != null -> loadServiceRequest(args.serviceRequestId!!)
            else -> showListFragment()
        }
    }

    fun loadServiceRequest(serviceRequestId: Int)
    {
        // Also called after a successful move, so the request is shown again with its updated
        // appointment.
        val mediator = viewModel.fetchServiceRequest(serviceRequestId)

        val handlers = arrayOf<StateObserver>(stateObserver)

        observeResult(mediator, this, ServiceRequestObserver(handlers, this))
    }

    /**
     * Sends the moved appointment, then shows its request again; a refusal with a code shows what to do next. Only the
     * loading animation is toggled meanwhile, so the container that shows that next step stays visible.
     */
    fun moveAppointment(appointment: AppointmentDetail)
    {
        // A new handler is built on each call so that the code callback captures this appointment
        // and passes it, with the code, to UpdateAppointmentFragment.
        val errors = ErrorHandler(ApiErrorHandler(this, DialogManager(this)), AppointmentErrorHandler { code ->
            val fragment = UpdateAppointmentFragment().apply { putArgs(UpdateAppointmentFragment.Args(appointment, code)) }
            FragmentHelpers.replaceFragment(supportFragmentManager, binding.fragmentContainer.id, fragment, false, true, false, null, 52)
        })
        // The request is reloaded only after refreshData succeeds, using the appointment's
        // repairId, which must be non-null.
        liveDataWithContext { refreshData(appointment) }
            .observeResult(this, StateHandler(ViewVisibilityDelegate(binding.animationView), errors)) { loadServiceRequest(appointment.repairId!!) }
    }

    /** Opens the technician of the appointment [appointmentId] (the request's technician row), once fetched. */
    fun showTechnician(appointmentId: Int)
    {
        liveDataWithContext { BikeServiceRepository.fetchAppointment(appointmentId) }.observeResult(this, stateObserver) {
            // The fetched appointment is passed to TechnicianActivity under the "args" extra.
            launchActivity(Intent(AppHolder.context, TechnicianActivity::class.java).putExtra("args", TechnicianActivity.Args(it)), this)
        }
    }

    fun showServiceRequest(
        serviceRequest: ServiceRequest,
        addToBackStack: Boolean
    )
    {
        // The search launcher reads this later. A request with no appointment sets it to null.
        viewModel.appointment = serviceRequest.appointment

        val manager = supportFragmentManager

        val fragment = ServiceRequestDetailsFragment().apply {
            putArgs(
                ServiceRequestDetailsFragment.Args(
                    serviceRequest = serviceRequest
                )
            )
        }

        FragmentHelpers.replaceFragment(manager, binding.fragmentContainer.id, fragment, false, addToBackStack, false, null, 52)
    }

    fun showListFragment()
    {
        val manager = supportFragmentManager

        val fragment = ServiceRequestListFragment()

        // The list replaces whatever the container holds and is not put on the back stack.
        FragmentHelpers.replaceFragment(manager, binding.fragmentContainer.id, fragment, false, false, true, null, 36)
    }

    /**
     * toAppointmentDetail turns a fetched appointment into the detail that moveAppointment sends.
     * The search callback uses it after fetching the appointment again.
     */
    companion object
    {
        // repairId comes from the appointment's repair, and serviceType from its service type.
        fun Appointment.toAppointmentDetail() = AppointmentDetail(
            appointmentId = id,
            technicianId = technician.id,
            position = com.bumptech.glide.d_2.W(coordinates.latitude, coordinates.longitude),
            repairId = repairId,
            startsAt = startsAt,
            serviceType = serviceType,
            serviceTypeName = serviceTypeTitle,
            customerComment = comment,
            endsAt = endsAt
        )
    }
}

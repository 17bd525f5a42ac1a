/*
 * Hosts the service care flow. On creation it puts into one container either a detail screen for a
 * passed-in service type or the full service list. From then on it reacts to each emission of the
 * services view model's selection processor. A service click does one of two things: for
 * direct-booking packages it starts a technician lookup for the user's first known position, and
 * otherwise it pushes the package's first step into that processor. advanceSelection records each
 * answer and pushes the following step, or an empty value once the last step is answered. The
 * processor is the shared channel from the click handlers to the state handler registered in
 * onCreate.
 */
package bike.cowboy.app.features.care.services

import android.os.Bundle
import androidx.activity.viewModels
import app.autounlock.HelpActivity
import app.care.servicelist.LocationViewModel
import servicelist.ServiceListHost as RaceLevel
import app.care.servicelist.ServiceListArgsProvider
import app.care.servicelist.ServiceListBindingFactory
import app.care.servicelist.ServiceListFragment
import app.care.servicelist.ServiceListResultCallback
import app.care.servicelist.ServiceListStateHandler
import app.care.servicelist.TechnicianLookupHandler
import app.care.servicerequest.coordinatesFetch
import app.care.servicerequest.ServicesViewModel
import app.fragment.ParcelableArgs
import app.repair.data.AppointmentDetail
import app.repair.data.ServicePackage
import repair.ServiceStep as ServiceStep2
import app.ui.binding.ActivityContainerBinding
import bike.cowboy.app.features.search.SearchActivity
import bike.cowboy.coreui.State
import com.google.android.libraries.navigation.internal.kd.A_2
import datastore.toOptional
import delegates.ViewDelegates
import livedata.observeState
import extensions.withArgs
import io.sentry.util.F
import kotlinx.coroutines.reactive.asFlow
import kotlinx.parcelize.Parcelize
import servicedetail.ServiceDetailFragment
import ui.view.liveDataWithContext
import ui.view.toStateLiveData
import places.render.PlacesViewModel
import app.state.StateObserver

class ServiceListActivity : HelpActivity(), RaceLevel {
    /**
     * Lazy without synchronisation, so it must only be read from the main thread, as onCreate
     * does.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        A_2.g(this, "getLayoutInflater(...)", this) as ActivityContainerBinding
    }
    private val args: Args by lazy(ServiceListArgsProvider(this))

    val locationVM by viewModels<LocationViewModel>()
    val serviceRequestVM by viewModels<ServicesViewModel>()
    val serviceStateVM by viewModels<PlacesViewModel>()

    /**
     * Both search launchers are field initialisers because activity result registration has to
     * happen before the activity is started; they share one callback class told apart by its index
     * argument.
     */
    val firstSearchLauncher =
        registerForActivityResult(SearchActivity, ServiceListResultCallback(this, 0))

    val secondSearchLauncher =
        registerForActivityResult(SearchActivity, ServiceListResultCallback(this, 1))

    val locationObserver by ViewDelegates.stateView(this, ServiceListBindingFactory(this, 0))
    val mapHolder by ViewDelegates.stateView(this, ServiceListBindingFactory(this, 1))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The detail fragment is chosen only when a service type was passed in; otherwise the list
        // fragment is used, and neither goes on the back stack.
        if (args.serviceType != null) {
            val fragment = ServiceDetailFragment()
            fragment.withArgs(ServiceDetailFragment.Args(serviceType = args.serviceType))
            supportFragmentManager.F(binding.fragmentContainer.id, fragment, addToBackStack = false)
        } else {
            supportFragmentManager.F(binding.fragmentContainer.id, ServiceListFragment(), addToBackStack = false)
        }

        // Every selection pushed by handleServiceClick or advanceSelection becomes a State
        // emission observed under this activity's lifecycle, with no extra observers given to the
        // handler.
        serviceRequestVM.selectionProcessor
            .asFlow()
            .toStateLiveData()
            .observeState(
                this,
                ServiceListStateHandler(
                    emptyArray<StateObserver>(),
                    this
                )
            )
    }


    class ObserverNotifier(
        private val observers: Array<StateObserver>
    ) : (State<*>) -> Unit {
        override fun invoke(state: State<*>
        ) {
            // Observers are notified in array order before the payload is inspected; an empty
            // array leaves only the payload check.
            observers.forEach {
                it.onStateChanged(state)
            }
            // The success payload carries no data of its own
            state.tryGetData()?.let { it as Unit }
        }
    }

    /**
     * serviceType stays null when the screen opens on the full list, which selects the list
     * fragment in onCreate.
     */
    @Parcelize
    data class Args(
        val serviceType: String? = null
    ) : ParcelableArgs

    fun handleServiceClick(serviceType: ServicePackage) {
        if (serviceType.hasDirectBooking) {
            // With no known position yet, a direct-booking click is ignored entirely.
            val pos = locationVM.positions.value?.first ?: return
            val args = AppointmentDetail(
                serviceTypeName = serviceType.title,
                serviceType = serviceType.type,
                position = pos
            )
            val searchAddrsKey = args.position!!.coordinates
            // The lookup runs for the position's coordinates, and its states go to
            // TechnicianLookupHandler with mapHolder as its only observer.
            liveDataWithContext { coordinatesFetch(searchAddrsKey) }
                .observeState(
                    this,
                    TechnicianLookupHandler(
                        arrayOf<StateObserver>(mapHolder as StateObserver),
                        args,
                        this@ServiceListActivity
                    )
                )
            // Returning here keeps the step flow from also starting for direct-booking packages.
            return
        }
        // Unlike the direct-booking path, a missing position is stored as null rather than ending
        // the click.
        val servicePos = locationVM.positions.value?.first
        serviceRequestVM.position = servicePos
        // A package with no steps yields an empty optional, so the processor still emits.
        val input = serviceType.serviceSteps.getOrNull(0).toOptional()
        serviceRequestVM.selectionProcessor.onNext(input)
    }

    fun advanceSelection(serviceStep: ServiceStep2?, userSelection: Pair<String, String>) {
        // A later answer under the same key overwrites the earlier one.
        serviceRequestVM.selectedAddresses[userSelection.first] = userSelection.second
        // Example: with three steps and the current one at index 1, lastIndex is 2 and 1 < 2, so
        // steps[2] comes next. At index 2 the check fails and nextService is null. A null
        // serviceStep or a missing step list also gives null.
        val nextService = serviceStep?.let { service ->
            serviceRequestVM.step?.serviceSteps?.let { steps ->
                // Only advance while a following step exists
                steps.indexOf(service)
                    .takeIf { it < (serviceRequestVM.step?.serviceSteps?.lastIndex ?: 0) }
                    ?.let { index ->
                        steps[index + 1]
                    }
            }
        }
        // A null next step is pushed as an empty optional, so the processor still emits when the
        // steps run out.
        serviceRequestVM.selectionProcessor.onNext(nextService.toOptional())
    }
}

package app.dispatch3

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.cache2.FragmentBindingDelegate
import livedata.LiveDataObservers as LiveDataObserver
import app.model.TrackRegistry
import app.navigation2.HomeButtonStyle
import app.navigation2.ToolbarController
import app.beldeno.BeldenoPresenter
import bike.cowboy.app.R
import bike.cowboy.app.features.bike.BikeResetViewModel
import colorcontrol.ColorControllerViewModel
import delegates.ViewDelegates
import io.sentry.android.core.internal.util.j_2
import io.sentry.util.c_2
import sectionreset.SectionResetBSViewModel
import shipment.BikeShipmentViewModel
import app.state.StateHandler
import app.state.StateObserver

class AdvancedSettingsFragment : Fragment(R.layout.cby_fragment_advanced_settings) {
    private val payloadHandlerDelegate by ViewDelegates.lazyService(this) { ResetModule(this, service = BindingPayload.RESET_CONFIRM) }
    private val creatorDelegate by ViewDelegates.lazyService(this) { ResetModule(this, service = BindingPayload.MIDDLEWARE) }
    /**
     * Plain lazy caches one instance for the life of the fragment object, so it outlives view
     * re-creation.
     */
    private val registrarLazy by lazy { ResetModule(this, service = BindingPayload.PAYLOAD) }
    private val serviceProviderLazy: BeldenoPresenter by lazy { BeldenoPresenter(this) }
    private val colorDelegate: StateHandler by ViewDelegates.lazyService(this) { StateHandler(this) }
    /**
     * Fragment-scoped view models survive configuration changes, unlike the view and its binding.
     */
    private val bikeResetViewModel: BikeResetViewModel by viewModels()
    private val shipmentsviewmodel: BikeShipmentViewModel by viewModels()
    private val colorcontrollerviewmodel: ColorControllerViewModel by viewModels()
    private val bindingProperty = FragmentBindingDelegate.viewBinding(this, ServicesBinder)
    private val binding by bindingProperty
    private val sectionViewModel: SectionResetBSViewModel by viewModels()
    private val createResetDelegate by ViewDelegates.lazyService(this) { ResetModule(this, service = BindingPayload.CREATE_STATUS) }
    private val subscriptionManagerRegistry by ViewDelegates.lazyService(this) { ResetModule(this, service = BindingPayload.NAV_DATA) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reading these here creates the lazy view models and presenter before BindingServices
        // captures them.
        val b = binding
        val vm = bikeResetViewModel
        val cb = serviceProviderLazy
        val nb = colorcontrollerviewmodel
        val resetStepsViewModel = shipmentsviewmodel
        val services = BindingServices(this, b, vm, cb, nb, resetStepsViewModel)
        // This runs on every view creation, so a re-created view records the screen again.
        TrackRegistry.setTrack(this, "screenview.settings.advanced_bike_info")
        val toolbarController = ToolbarController(
            binding.toolbar, HomeButtonStyle.ARROW, activity = requireActivity()
        )
        val anyLiveData = colorcontrollerviewmodel.statusData
        val handlers = arrayOf<StateObserver>(colorDelegate)
        // Observation is scoped to the view's lifecycle rather than the fragment's, and runs again
        // each time the view is created.
        LiveDataObserver.observe(anyLiveData, viewLifecycleOwner, AssigData(handlers, toolbarController, services))
        // 2130968809 is the app theme colour attribute shared by the toolbar and the status bar
        binding.toolbar.setBackgroundColor(c_2.j(2130968809, requireContext()))
        // The same colour is looked up a second time for the activity window.
        requireActivity().window.statusBarColor =
            c_2.j(2130968809, requireContext())
        j_2.v(requireActivity(), !c_2.v(requireActivity()))
        val refreshableMaybe = sectionViewModel.loadFirst()
        // Empty, not null: SectionsData gets no state observers, only this fragment.
        val cmds = arrayOf<StateObserver>()
        LiveDataObserver.observe(refreshableMaybe, viewLifecycleOwner, SectionsData(cmds, this))
    }
}

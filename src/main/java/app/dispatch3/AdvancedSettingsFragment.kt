/*
 * Sets up the advanced bike settings screen once its view exists. onViewCreated gathers the
 * binding, three view models and a presenter into a BikeResetCells, then feeds the status LiveData
 * of the reset-status view model to a BikeStateBinder together with those cells and a toolbar
 * controller. It colours the toolbar and status bar from one theme attribute and observes the
 * first load of the dashboard view model through a ResetStateBinder. Services come lazily from
 * BikeResetFactory, each under its own index.
 */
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
import app.beldeno.SnickersPresenter
import bike.cowboy.app.R
import bike.cowboy.app.features.bike.BikeResetViewModel
import bike.reset.ResetStatusViewModel as ColorControllerViewModel
import delegates.ViewDelegates
import io.sentry.android.core.internal.util.ActivityHelpers
import io.sentry.util.ContextHelpers
import account.settings.DashboardViewModel as SectionResetBSViewModel
import app.cybenia.PairingViewModel as BikeShipmentViewModel
import app.dialog3.DialogManager
import ui.visibility.ViewVisibilityDelegate
import app.state.StateHandler
import app.state.StateObserver

class AdvancedSettingsFragment : Fragment(R.layout.cby_fragment_advanced_settings) {
    /** The SettingsDialogs of [BikeResetFactory] index 0; the bike transfer click reads it. */
    internal val colorDelegate = ViewDelegates.lazyService(this) { BikeResetFactory(this, 0).invoke() }
    /**
     * Each factory-backed field passes a distinct index and casts the result, so a mismatched
     * index surfaces as a ClassCastException on first access, not at construction.
     */
    internal val dialogManager = ViewDelegates.lazyService(this) { BikeResetFactory(this, 2).invoke() as DialogManager }
    internal val dialogStateHandler = ViewDelegates.lazyService(this) { BikeResetFactory(this, 3).invoke() as StateHandler }
    private val serviceProviderLazy: SnickersPresenter by ViewDelegates.lazyService(this) { BikeResetFactory(this, 4).invoke() as SnickersPresenter }
    /**
     * This handler is the only state observer given to BikeStateBinder below.
     */
    private val stateHandler: StateHandler by ViewDelegates.lazyService(this) { BikeResetFactory(this, 5).invoke() as StateHandler }
    private val bikeResetViewModel: BikeResetViewModel by viewModels()
    private val shipmentsviewmodel: BikeShipmentViewModel by viewModels()
    private val colorcontrollerviewmodel: ColorControllerViewModel by viewModels()
    private val bindingProperty = FragmentBindingDelegate.viewBinding(this, SettingsBinder)
    internal val binding by bindingProperty
    /**
     * Holds the Lazy itself rather than delegating, so callers read it through .value, as
     * onViewCreated does.
     */
    internal val advancedViewModel = viewModels<SectionResetBSViewModel>()
    internal val visibilityDelegate = ViewDelegates.lazyService(this) { BikeResetFactory(this, 6).invoke() as ViewVisibilityDelegate }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reading these here creates the lazy view models and presenter before BikeResetCells
        // captures them.
        val b = binding
        val vm = bikeResetViewModel
        val cb = serviceProviderLazy
        val nb = colorcontrollerviewmodel
        val resetStepsViewModel = shipmentsviewmodel
        // Argument order is binding, reset view model, presenter, status view model, then shipment
        // view model; the result goes to BikeStateBinder.
        val services = BikeResetCells(this, b, vm, cb, nb, resetStepsViewModel)
        TrackRegistry.setTrack(this, "screenview.settings.advanced_bike_info")
        // The arrow home button is set here, and the controller is handed to BikeStateBinder along
        // with the cells.
        val toolbarController = ToolbarController(
            binding.toolbar, HomeButtonStyle.ARROW, activity = requireActivity()
        )
        val anyLiveData = colorcontrollerviewmodel.statusData
        val handlers = arrayOf<StateObserver>(stateHandler)
        // Observation is scoped to viewLifecycleOwner, not the fragment itself.
        LiveDataObserver.observe(anyLiveData, viewLifecycleOwner, BikeStateBinder(handlers, toolbarController, services))
        // 2130968809 is the app theme colour attribute shared by the toolbar and the status bar
        binding.toolbar.setBackgroundColor(ContextHelpers.themeColor(2130968809, requireContext()))
        // The same attribute is resolved a second time for the window.
        requireActivity().window.statusBarColor =
            ContextHelpers.themeColor(2130968809, requireContext())
        // Light status bar icons are requested only outside night mode.
        ActivityHelpers.setLightStatusBars(requireActivity(), !ContextHelpers.isNightMode(requireActivity()))
        val refreshableMaybe = advancedViewModel.value.loadFirst()
        // Empty, not null: ResetStateBinder gets no state observers, only this fragment.
        val cmds = arrayOf<StateObserver>()
        // The first load goes to ResetStateBinder, again scoped to the view lifecycle.
        LiveDataObserver.observe(refreshableMaybe, viewLifecycleOwner, ResetStateBinder(cmds, this))
    }
}

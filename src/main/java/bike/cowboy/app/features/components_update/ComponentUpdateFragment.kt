/*
 * Shows the changelog of one component release and starts that component's update over Bluetooth.
 * onViewCreated builds the view state, the dialog handler and the pairing controller, then passes
 * them to a BluetoothErrorHandler whose fallback opens the mobile app update prompt. The header
 * cell takes its title and illustration from the release's component subtype and shows the
 * subtitle and release notes. Update states from the activity-scoped componentViewModel go to the
 * error handler and then to the state handler, and the submit button starts the update inside the
 * pairing controller's withPermission block.
 */
package bike.cowboy.app.features.components_update

import app.model.TrackRegistry
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import app.cybenia.PairingViewModel
import bike.cowboy.app.R
import bike.cowboy.app.databinding.CbyFragmentComponentUpdateChangelogBinding
import viewbinding.viewBinding
import app.cybenia.PairingController
import app.cybenia.BluetoothErrorHandler
import bleupdate.ComponentViewModel
import cells.Cell
import app.ui.rows.CellListRenderer
import bike.reset.ResetStatusViewModel as ComponentChangelogViewModel
import app.update.BatteryComponent
import app.update.CockpitComponent
import app.update.Component
import app.update.ControllerComponent
import app.update.WirelessChargerComponent
import app.dialog3.DialogManager as ConnectionStateDialogHandler
import app.core2.AppHolder as AppState
import app.componentupdate.ReleaseUiModel as ComponentUpdateState
import app.beldeno.SnickersPresenter as ComponentUpdateViewState
import app.componentupdate.ComponentStateHandler
import app.componentupdate.ComponentUpdateFactory2

class ComponentUpdateFragment : Fragment(R.layout.cby_fragment_component_update_changelog) {
    /**
     * Read from the fragment arguments on first access; requireArguments throws if the fragment
     * was created without a bundle.
     */
    private val args: ComponentUpdateActivity.ArgsRelease by lazy {
        ComponentUpdateActivity.ArgsRelease.fromBundle(
            requireArguments()
        )
    }

    val binding by viewBinding(CbyFragmentComponentUpdateChangelogBinding::bind)

    private lateinit var viewState: ComponentUpdateViewState

    private lateinit var bleConnectionCoordinator: PairingController
    /**
     * Assigned in onViewCreated because it reads viewLifecycleOwner, which throws before the view
     * exists. The first access must come from onViewCreated or later.
     */
    private lateinit var connectionState: ConnectionStateDialogHandler
    /**
     * Scoped to the host activity, so the update state it holds outlives this fragment's view.
     */
    private val componentViewModel: ComponentViewModel by activityViewModels()

    @Suppress("UNCHECKED_CAST")
    val dialogManager = lazy(ComponentUpdateFactory2(this, 0)) as Lazy<ConnectionStateDialogHandler>

    private val changelogViewModel: ComponentChangelogViewModel by activityViewModels()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Created first because the pairing controller and the error handler below both take it.
        viewState = ComponentUpdateViewState(viewLifecycleOwner, binding.snickersContainer)
        connectionState = ConnectionStateDialogHandler(
            viewLifecycleOwner
        )
        val state = ComponentUpdateState(args.release)
        // Built with a fragment and no activity, and given a PairingViewModel scoped to this
        // fragment.
        bleConnectionCoordinator =
            PairingController(
                activity = null,
                fragment = this,
                snickersInstanciator = viewState,
                credentialsViewModel = changelogViewModel.bikeStateLiveData(),
                lockViewModel = ViewModelProvider(this)[PairingViewModel::class.java]
            )
        // The fallback ignores both lambda arguments and always opens the same mobile app update
        // prompt.
        val errorHandler =
            BluetoothErrorHandler(
                this,
                connectionState,
                viewState,
                bleConnectionCoordinator,
            ) { _, _ -> componentViewModel.showMobileAppUpdatePrompt(requireActivity()) }

        val headerSection = binding.headerSection
        val context = AppState.context
        val release = state.release
        // This when has no else branch, so it compiles only while these five cases cover every
        // Component; a new subtype needs a branch here and in the icon mapping below. For example,
        // a BatteryComponent release gets the battery_update title.
        val text =
            context.getString(
                when (release.component) {
                    is Component.FirmwareComponent -> R.string.fw_update
                    is CockpitComponent -> R.string.lcd_update
                    is BatteryComponent -> R.string.battery_update
                    is ControllerComponent -> R.string.controller_update
                    is WirelessChargerComponent -> R.string.wireless_charger_update
                },
            )
        val cell = Cell(headerSection, text)
        // Uses the same order of cases as the title, so a BatteryComponent release also gets the
        // battery illustration.
        val iconId =
            when (release.component) {
                is Component.FirmwareComponent -> R.drawable.ic_illust_update_firmware_available
                is CockpitComponent -> R.drawable.ic_illust_update_lcd_available
                is BatteryComponent -> R.drawable.ic_illust_update_battery_available
                is ControllerComponent -> R.drawable.ic_illust_update_controller_available
                is WirelessChargerComponent -> R.drawable.ic_illust_update_wireless_charger_available
            }
        cell.setIcon(iconId)
        cell.setSubtitle(state.getFormattedSubtitle())
        cell.setBody(release.releaseNotes)
        cell.setEnabled(false)
        CellListRenderer(requireContext(), applyToRoot = true).setCoordinators(listOf(cell))

        // Dark status bar icons are requested only outside night mode, so that they stay readable
        // on a light background.
        io.sentry.android.core.internal.util.ActivityHelpers.setLightStatusBars(
            requireActivity(),
            !io.sentry.util.ContextHelpers.isNightMode(requireActivity()),
        )

        // Every update state goes through the error handler, which can fall back to the mobile app
        // update prompt, then to the state handler: the plug-in dialog while scanning, the
        // progress screen once connected.
        val stateHandler = ComponentStateHandler(emptyArray(), this)
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not register a second one.
        componentViewModel.liveData.observe(viewLifecycleOwner) { updateState ->
            errorHandler.onUpdateState(updateState)
            stateHandler(updateState)
        }

        binding.submitButton.apply {
            setOnClickListener {
                bleConnectionCoordinator.withPermission {
                    // Updates the component of the release passed in the arguments, not one taken
                    // from the view model.
                    componentViewModel.beginUpdate(
                        requireActivity(),
                        args.release.component,
                    )
                }
            }
        }

        // Logged after all views and observers are set up.
        TrackRegistry.setTrack(this, "screenview.component_update.update_available")
    }

    companion object
}

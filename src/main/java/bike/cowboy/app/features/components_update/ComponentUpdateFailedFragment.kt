/*
 * Shows the screen for a failed component update, driven by an Args bundle that holds the release
 * and the throwable that ended the update. Dependencies come lazily from ComponentUpdateProvider
 * and the args loader, so each is created only when first used. When the view is created, the
 * fragment observes the status data and the update-error stream for as long as the view exists. It
 * labels the retry button by how the throwable is handled and wires up the retry and close
 * buttons.
 */
package bike.cowboy.app.features.components_update

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import bike.reset.ResetStatusViewModel
import bike.cowboy.app.R
import bike.cowboy.app.databinding.CbyFragmentComponentUpdateFailedBinding
import app.dashboard5.ActionClickListener
import app.componentupdate.BikeImageHandler
import app.componentupdate.ComponentFailureReporter
import app.componentupdate.ComponentUpdateProvider
import app.componentupdate.FailedArgsLoader
import app.componentupdate.FailedLayoutBinder
import app.componentupdate.UpdateErrorViewModel
import app.errorhandler.ApiErrorHandler as DefaultUpdateFailureActions
import app.dialog3.DialogManager
import app.click.ClickActionListener
import app.errorhandling.ErrorHandler
import ui.view.BarType
import ui.view.InsetMode
import ui.view.applySystemBarInsets
import kotlinx.parcelize.Parcelize
import livedata.observeState as observeValues
import app.cybenia.BluetoothErrorHandler
import app.cybenia.PairingViewModel
import app.fragment.ParcelableArgs as FragmentArgs
import app.state.StateObserver
import app.fenlanor.ErrorDialogHandler as PrimaryUpdateFailureActions
import app.errors2.ModbusErrorHandler as SecondaryUpdateFailureActions
import app.update.Component.FirmwareComponent as PrimaryComponent
import app.update.ReleaseInfo
import app.update.Component as SecondaryComponent
import viewbinding.viewBinding

class ComponentUpdateFailedFragment : Fragment(R.layout.cby_fragment_component_update_failed) {

    /**
     * Loaded through FailedArgsLoader on first access. Both this fragment's view logic and
     * ReleaseStateProvider read the release from it.
     */
    val args: Args by lazy(FailedArgsLoader(this))

    val binding: CbyFragmentComponentUpdateFailedBinding by viewBinding(this, FailedLayoutBinder)

    val releaseState by lazy(ReleaseStateProvider(this))

    val viewModel: ResetStatusViewModel by viewModels()
    val secondaryViewModel: PairingViewModel by viewModels()
    private val resultViewModel: UpdateErrorViewModel by viewModels()

    /**
     * Each dependency is fetched from ComponentUpdateProvider by its own index. Typed ones are
     * cast, so a mismatched type throws on first use rather than when the fragment is built.
     */
    val navigator: DialogManager by lazy { ComponentUpdateProvider(this, 2)() as DialogManager }

    val dialogHelper by lazy(ComponentUpdateProvider(this, 3))

    val analyticsTracker by lazy(ComponentUpdateProvider(this, 1))

    val errorChecker: BluetoothErrorHandler by lazy { ComponentUpdateProvider(this, 0)() as BluetoothErrorHandler }

    private val resourceProvider by lazy(ComponentUpdateProvider(this, 5))

    val errorFilter: ErrorHandler by lazy { ComponentUpdateProvider(this, 4)() as ErrorHandler }

    // Picks the failure actions matching the component of the release.
    fun createController() = when (args.release.component) {
        is PrimaryComponent -> PrimaryUpdateFailureActions(requireActivity(), navigator)
        is SecondaryComponent -> SecondaryUpdateFailureActions(requireActivity(), navigator)
        else -> DefaultUpdateFailureActions(requireActivity(), navigator)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeValues(viewModel.statusData, viewLifecycleOwner, BikeImageHandler(emptyArray<StateObserver>(), this))

        val throwable = args.throwable

        // Because of short-circuiting, errorFilter is created and asked to handle the throwable
        // only when BluetoothErrorHandler reports it as unrecoverable. The default label shows
        // only when both decline it.
        if (!BluetoothErrorHandler.isRecoverable(throwable) && !errorFilter.handleError(throwable)) {
            binding.btnRetry.setText(R.string.component_update_failed_default_action)
        } else {
            binding.btnRetry.setText(R.string.component_update_failed_handled_error_action)
        }

        binding.btnRetry.setOnClickListener(ClickActionListener(26, this, throwable))

        // Applied as a margin to the lowest button, so both bottom buttons sit above the
        // navigation bar.
        binding.btnRetry.applySystemBarInsets(BarType.NAVIGATION_BAR, InsetMode.MARGIN)

        binding.btnClose.setOnClickListener(ActionClickListener(this, 21))

        // Bound to viewLifecycleOwner, so the reporter stops receiving update errors once the view
        // is destroyed. It also receives the original throwable.
        observeValues(
            resultViewModel.updateError(),
            viewLifecycleOwner,
            ComponentFailureReporter(emptyArray<StateObserver>(), this, throwable),
        )
    }

    /**
     * Parcelable, so the release and the throwable can be passed together as fragment arguments.
     */
    @Parcelize
    data class Args(
        val release: ReleaseInfo,
        val throwable: Throwable,
    ) : FragmentArgs
}

/*
 * Creates one collaborator of an AdvancedSettingsFragment per index, from dialogs and state
 * handlers to a system service and a view delegate, wiring each to the fragment's binding views.
 * Branches that read owner properties through .value take other collaborators as inputs, so
 * invoking one can first build those. Every invoke makes a new object, and nothing here caches it.
 */
package app.dispatch3

import android.companion.CompanionDeviceManager
import android.content.Context
import app.accountdeletion.SettingsDialogs
import app.dialog3.StatefulDialogController as DetailedDialogController
import app.dialog3.DialogManager
import app.errorhandler.ApiErrorHandler
import app.errorhandling.ErrorHandler
import app.errors.ErrorViewHandler
import app.io.LambdaDispatcher
import bike.cowboy.app.R.string as StringResources
import app.beldeno.SnickersPresenter
import app.state.StateHandler
import com.afollestad.materialdialogs.MaterialDialog
import ui.visibility.ViewVisibilityDelegate

/** Builds the lazily created collaborators of [AdvancedSettingsFragment] by index. */
class BikeResetFactory(private val owner: AdvancedSettingsFragment, private val index: Int) : () -> Any {
    override fun invoke(): Any = when (index) {
        0 -> SettingsDialogs(
            owner,
            owner.dialogStateHandler.value,
            owner.advancedViewModel.value,
            owner.dialogManager.value,
            LambdaDispatcher(owner, 29)::invoke
        )
        // requireContext throws when the fragment is not attached, and the non-null cast throws if
        // getSystemService returns null.
        1 -> owner.requireContext().getSystemService(Context.COMPANION_DEVICE_SERVICE) as CompanionDeviceManager
        2 -> DialogManager(owner)
        3 -> DetailedDialogController(
            owner.requireActivity(),
            owner.dialogManager.value,
            loadingDialog = MaterialDialog(owner.requireActivity()).apply {
                // The loading dialog is built and given its progress message but is not shown
                // here, and successDialog is passed as null.
                message(StringResources.cby_common_progress)
            },
            successDialog = null
        ).let {
            StateHandler(
                it,
                ErrorHandler(ApiErrorHandler(owner, owner.dialogManager.value))
            )
        }
        4 -> owner.binding.snickersContainer.let { container ->
            SnickersPresenter(owner, container)
        }
        // Unlike index 3, errors here also go to an ErrorViewHandler over the status view's root,
        // and the handler works through the visibility delegate instead of a dialog controller.
        5 -> StateHandler(owner.visibilityDelegate.value, ErrorHandler(ApiErrorHandler(owner, owner.dialogManager.value),
            ErrorViewHandler(owner.binding.statusView.root)
        ))
        else -> ViewVisibilityDelegate(owner.binding.animationView, owner.binding.scrollView, null, owner.binding.statusView.root)
    }
}

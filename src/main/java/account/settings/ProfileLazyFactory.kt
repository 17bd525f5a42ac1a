package account.settings

import android.companion.CompanionDeviceManager
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.accountdeletion.SettingsDialogs
import app.beldeno.SnickersPresenter
import app.dialog3.DialogManager
import app.dialog3.StatefulDialogController
import app.errorhandler.ApiErrorHandler
import app.errorhandling.ErrorHandler
import app.nickname.ReactiveHandler
import app.state.StateHandler
import ui.visibility.ViewVisibilityDelegate

/**
 * Builds one of the account settings fragment's lazily made collaborators, chosen by index; the
 * result's type depends on the index, so callers cast it.
 */
class ProfileLazyFactory(
    private val fragment: AccountSettingsFragment,
    private val index: Int,
) : () -> Any {
    override fun invoke(): Any = when (index) {
        // Account deletion dialogs; once the account is gone the phone forgets its companion bike.
        0 -> SettingsDialogs(
            fragment = fragment,
            stateHandler = fragment.header.value as StateHandler,
            userViewModel = ViewModelProvider(fragment)[DashboardViewModel::class.java],
            dialogInstanciator = fragment.navigator,
            onActionDone = { ReactiveHandler(fragment, 11).invoke(it) },
        )
        1 -> DialogManager(fragment)
        4 -> fragment.requireContext().getSystemService(Context.COMPANION_DEVICE_SERVICE) as CompanionDeviceManager
        // The user's profile: the loading animation while it loads, the list once it is there.
        6 -> StateHandler(
            ViewVisibilityDelegate(fragment.binding.animationView, fragment.binding.panel),
            ErrorHandler(ApiErrorHandler(fragment, fragment.navigator)),
        )
        // Edits of a field: a progress dialog while the change is saved.
        7 -> StateHandler(
            StatefulDialogController(fragment.requireActivity(), fragment.navigator, errorDialog = null),
            ErrorHandler(ApiErrorHandler(fragment, fragment.navigator)),
        )
        // Snack-bar messages, over the container at the bottom of the screen.
        else -> SnickersPresenter(fragment.viewLifecycleOwner, fragment.binding.snickersContainer)
    }
}

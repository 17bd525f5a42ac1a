/*
 * Builds one dependency of the crash screen on demand, chosen by index. Index 0 is the sheet
 * presenter listing the connected user's safety contacts, 1 a DialogManager, and 2 a StateHandler
 * that reports progress and API errors through dialogs. Index 3 is the NotificationManager, and
 * any other index gives a StateHandler that toggles the loading, content and header views and
 * sends errors to the header cell. Index 2 and the fallback both read activity.dialogManager and
 * cast it to DialogManager, so that value must already exist when they are built.
 */
package app.crash.ui

import android.app.NotificationManager
import androidx.core.content.getSystemService
import account.UserRepository
import app.errorhandler.ApiErrorHandler
import androidx.lifecycle.LiveData
import app.fendetro.SafetyRenderer
import bike.cowboy.coreui.State
import bike.cowboy.coreui.observableToLiveData
import bike.cowboy.app.features.safety.crash.CrashActivity
import app.dialog3.DialogManager
import app.dialog3.StatefulDialogController
import app.errorhandling.ErrorHandler
import app.errors.ErrorViewHandler
import app.state.StateHandler
import app.crash.ui.ApiErrorHandler as ErrorLayoutHandler
import ui.visibility.ViewVisibilityDelegate

// The index selects which dependency of the crash screen is built
class CrashActivityProvider(
    val activity: CrashActivity,
    val index: Int,
) : Function0<Any> {
    override fun invoke(): Any = when (index) {
        // The user stream is mapped to a SafetyRenderer and passed through distinctUntilChanged,
        // so the contact list is only rebuilt when the safety data differs from the previous
        // value.
        0 -> CrashSheetPresenter(
            binding = activity.binding.severitySheet,
            activity = activity,
            bottomSheet = activity.binding.bottomSheet,
            liveData = activity.contactsViewModel.observableToLiveData(
                UserRepository.observeConnectedUser().map { SafetyRenderer(it.safety) }.distinctUntilChanged()
            ) as LiveData<State<SafetyRenderer>>
        )
        1 -> DialogManager(activity)
        2 -> StateHandler(
            visibilityDelegate = StatefulDialogController(
                activity = activity,
                dialogInstanciator = activity.dialogManager as DialogManager,
            ),
            errorHandler = ErrorHandler(
                ApiErrorHandler(activity, activity.dialogManager as DialogManager),
            ),
        )
        // The !! throws if the system returns no NotificationManager.
        3 -> activity.getSystemService<NotificationManager>()!!
        else -> StateHandler(
            visibilityDelegate = ViewVisibilityDelegate(
                loadingView = activity.binding.loadingAnimation,
                contentView = activity.binding.contentGroup,
                errorView = activity.binding.headerCell.root,
            ),
            errorHandler = ErrorHandler(
                ApiErrorHandler(activity, activity.dialogManager as DialogManager),
                NetworkErrorHandler(activity.binding.headerCell),
                ErrorLayoutHandler(activity.binding.headerCell),
                ErrorViewHandler(activity.binding.headerCell.root),
            ),
        )
    }
}

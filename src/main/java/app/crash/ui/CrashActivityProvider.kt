package app.crash.ui

import android.app.NotificationManager
import androidx.core.content.getSystemService
import apierrors.ApiErrorHandler
import bike.cowboy.app.features.safety.crash.CrashActivity
import contacts.SafetyMapper
import app.dialog3.DialogManager
import app.dialog3.StatefulDialogController
import app.errorhandling.ErrorHandler
import app.errors.ErrorViewHandler
import app.state.StateHandler
import store.storeUpdates
import ui.visibility.ViewVisibilityDelegate

// The index selects which dependency of the crash screen is built
class CrashActivityProvider(
    val activity: CrashActivity,
    val index: Int,
) : Function0<Any> {
    /**
     * Every call builds a fresh object for its index. Any other index builds the state handler
     * that switches between the loading, content and error views.
     */
    override fun invoke(): Any = when (index) {
        // Contacts are re-emitted only when the mapped safety data changes, so unrelated store
        // updates do not rebuild the sheet list.
        0 -> CrashSheetPresenter(
            binding = activity.binding.contactsSheet,
            activity = activity,
            bottomSheet = activity.binding.bottomSheet,
            liveData = activity.contactsViewModel.value.observableToLiveData(
                storeUpdates().l0(SafetyMapper.INSTANCE).distinctUntilChanged()
            )
        )
        1 -> DialogManager(activity)
        // Uses the activity's lazily held DialogManager instead of constructing another one here.
        2 -> StateHandler(
            controller = StatefulDialogController(
                activity = activity,
                dialogManager = activity.dialogManagerLazy.value,
                onRetry = null,
                onDismiss = null,
            ),
            mappers = ErrorHandler(
                ApiErrorHandler(activity, activity.dialogManagerLazy.value),
            ),
        )
        // The !! throws if the system returns no NotificationManager.
        3 -> activity.getSystemService<NotificationManager>()!!
        else -> StateHandler(
            controller = ViewVisibilityDelegate(
                loading = activity.binding.loadingAnimation,
                content = activity.binding.contentGroup,
                error = activity.binding.errorLayout.root,
            ),
            mappers = ErrorHandler(
                ApiErrorHandler(activity, activity.dialogManagerLazy.value),
                NetworkErrorHandler(activity.binding.errorLayout),
                ErrorLayoutHandler(activity.binding.errorLayout),
                ErrorViewHandler(activity.binding.errorLayout.root),
            ),
        )
    }
}

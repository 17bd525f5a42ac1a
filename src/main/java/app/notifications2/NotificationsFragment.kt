package app.notifications2

import android.content.Intent
import android.os.Bundle
import app.care.servicerequest.ClickActionDispatcher
import android.provider.Settings
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.api.services.UserService
import app.core2.AppHolder
import app.dialog3.DialogManager
import app.errorhandler.ApiErrorHandler
import app.errorhandling.ErrorHandler
import app.state.StateHandler
import app.state.StateObserver
import app.ui.rows.CellListRenderer
import app.ui.rows.SwitchRow
import bike.cowboy.api.requests.NotificationRequest
import bike.cowboy.app.R
import bike.cowboy.coreui.ReactiveViewModel
import bike.cowboy.coreui.State
import livedata.observeState as observeWith
import notifications.NotificationSettingMapper
import viewbinding.viewBinding

/**
 * The notification settings screen: the user's settings grouped in sections, each a switch that
 * is saved on the server when toggled. The footer and its button, which opens the system's
 * notification settings of the app, show while the system blocks the app's notifications.
 */
class NotificationsFragment : Fragment(R.layout.fragment_notifications) {

    class NotificationsViewModel : ReactiveViewModel()

    val binding by viewBinding(NotificationsBinder)
    private val viewModel: NotificationsViewModel by viewModels()
    val cellListRenderer by lazy { NotificationsDependencyProvider(this, 0).invoke() as CellListRenderer }
    val dialogManager by lazy { NotificationsDependencyProvider(this, 1).invoke() as DialogManager }
    val apiErrorHandler by lazy { NotificationsDependencyProvider(this, 2).invoke() as ApiErrorHandler }
    private val stateHandler by lazy { NotificationsDependencyProvider(this, 3).invoke() as StateHandler }
    private val userService by lazy { AppHolder.koin.get<UserService>() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.retryButton.setText(R.string.cby_notification_settings_advanced_button)
        binding.footerTextView.setText(R.string.cby_notification_settings_disclaimer)
        // Opens the platform's app notification settings screen for this package.
        binding.retryButton.setOnClickListener(ClickActionDispatcher(this, 12))
        val sections = userService.getNotificationSettings()
            .map(NotificationSettingMapper)
            .map(AutoUnlockSettingInserter())
            .map(NotificationSectionMapper())
        viewModel.singleToLiveData(sections)
            .observeWith(viewLifecycleOwner, NotificationSectionsRenderer(arrayOf<StateObserver>(stateHandler, cellListRenderer), this))
    }

    override fun onResume() {
        super.onResume()
        // Read again on every return, since the user may have changed it in the system settings.
        val blocked = !NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
        NotificationsVisibilityHandler(emptyArray(), this).invoke(State.Success(blocked))
    }

    /** Saves [checked] for the row's setting; the switch follows once the server accepted it. */
    fun updateNotificationSetting(row: SwitchRow, item: NotificationItem, checked: Boolean) {
        val request = userService
            .updateNotificationSettings(item.notification.type, NotificationRequest(checked))
            .toSingleDefault(checked)
        // Errors go to the API error handler; the screen's loading and content views stay as they
        // are.
        val errorsOnly = StateHandler(null, ErrorHandler(apiErrorHandler))
        viewModel.singleToLiveData(request)
            .observeWith(viewLifecycleOwner, NotificationSettingUpdateHandler(arrayOf<StateObserver>(errorsOnly), item, row, checked))
    }

    /** The auto-unlock row stands for the in-ride notification channel: opens its system settings. */
    @Suppress("UNUSED_PARAMETER")
    fun onAutoUnlockClicked(item: NotificationItem) {
        val intent = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, AppHolder.context.packageName)
            .putExtra(Settings.EXTRA_CHANNEL_ID, "in_ride")
        startActivity(intent)
    }
}

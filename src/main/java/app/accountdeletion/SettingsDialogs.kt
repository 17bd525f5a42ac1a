/*
 * Builds and shows the confirmation dialogs for deleting the account and for transferring a bike.
 * Each method first sends an attempt event to every TrackRegistry listener. It then builds a
 * MaterialDialog on the fragment's activity, tints the dialog's positive button with a theme
 * colour and hands the dialog to dialogInstanciator. Confirming deletion subscribes an
 * AccountDataObserver to the user view model state. Confirming a transfer only calls onActionDone
 * with the MAC address.
 */
package app.accountdeletion

import account.settings.DashboardViewModel
import androidx.fragment.app.Fragment
import app.dialog3.DialogManager
import livedata.observeState
import model.SettingsSection as BaseItemList
import app.model.TrackRegistry
import bike.cowboy.app.R.string as StringResources
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import app.state.StateHandler
import app.state.StateObserver

/**
 * Bundles what both dialogs and AccountDataObserver need. The fragment must be attached, because
 * requireActivity and requireContext are called when a dialog is built.
 */
class SettingsDialogs(
    val fragment: Fragment,
    val stateHandler: StateHandler,
    val userViewModel: DashboardViewModel,
    val dialogInstanciator: DialogManager,
    val onActionDone: (macAddress: String) -> Unit,
) {
    /**
     * Each tap on confirm adds one more AccountDataObserver to the state, bound to the fragment's
     * view lifecycle.
     */
    fun showDeleteAccountDialog() {
        TrackRegistry.listeners.forEach {
                listener -> listener.trackEvent("action.settings.account_deletion.attempt")
        }

        // Confirmation dialog for the account deletion
        val dialog = MaterialDialog(fragment.requireActivity())
            .negativeButton(res = StringResources.cby_common_cancel)
            .positiveButton(res = StringResources.cby_common_ok)
            .title(res = 2131951981)
            .message(res = 2131951980)
            .positiveButton(res = 2131951985, click = {
                userViewModel.state.observeState(
                    fragment.viewLifecycleOwner,
                    AccountDataObserver(arrayOf<StateObserver>(stateHandler), this)
                )
            })

        // Tint the positive button
        dialog.getActionButton(WhichButton.POSITIVE)
            .updateTextColor(io.sentry.util.ContextHelpers.themeColor(2130968856, fragment.requireContext()))

        dialogInstanciator.showDialog(dialog)

    }

    fun showBikeTransferDialog(macAddress: String,email:String,item:BaseItemList) {
        // track we tried triggering a transfer
        TrackRegistry.listeners.forEach {
                // The event carries the item's tracking name under the key "context".
                listener -> listener.trackEvent("action.settings.bike_transfer.attempt",Pair("context",item.trackingName) )
        }


        // Confirmation dialog for the bike transfer
        val dialog = MaterialDialog(fragment.requireActivity())
            .negativeButton(res = StringResources.cby_common_cancel)
            .positiveButton(res = StringResources.cby_common_ok)
            .title(res = 2131952130)
            .message(text = fragment.getString(2131952129, email))
            .positiveButton(res = 2131952377, click = {
            onActionDone(macAddress)
        }
            )

        // Tint the positive button
        dialog.getActionButton(WhichButton.POSITIVE)
            .updateTextColor(io.sentry.util.ContextHelpers.themeColor(2130968856, fragment.requireContext()))

        // The email is formatted into the message string, and the click action is given on the
        // second positiveButton call.
        dialogInstanciator.showDialog(dialog)

    }


}

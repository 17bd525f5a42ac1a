/*
 * Handles the state of the payment-update email request. Every state is first passed to each given
 * observer. When the state carries data, that data, which must be a String, fills the message of a
 * dialog shown through the fragment's dialog manager.
 */
package app.subscriptions.ui

import bike.cowboy.app.features.subscriptions.SubscriptionFragment
import bike.cowboy.coreui.State
import com.google.android.libraries.navigation.internal.kd.A_2
import designsystem.R
import com.afollestad.materialdialogs.MaterialDialog
import app.dialog3.DialogManager
import app.state.StateObserver

class SubscriptionStateObserver(val observers: Array<StateObserver>, val fragment: SubscriptionFragment) :
    (State<*>) -> Unit {
    override fun invoke(state: State<*>) {
        for (observer in observers) {
            observer.onStateChanged(state)
        }
        state.tryGetData()?.let {
            // Wrapping the email in an array lets it be spread as the message string's single
            // format argument.
            val email = arrayOf<Any>(it as String)
            val dialogManager = fragment.toolbarHelper.value as DialogManager
            val dialog = MaterialDialog(fragment.requireContext())
            dialog.title(A_2.k(R.string.cby_common_ok, dialog, null, 6, 2131953229))
            dialog.message(text = fragment.requireContext().getString(2131953228, *email))
            dialog.positiveButton(2131952413) { }
            dialogManager.showDialog(dialog)
        }
    }

}

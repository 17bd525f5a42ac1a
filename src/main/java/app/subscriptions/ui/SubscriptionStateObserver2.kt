/*
 * Runs on each State change. Every registered StateObserver is updated first; then, only when the
 * state carries data, the fragment's scroll view is animated to the origin and a renewal dialog
 * may be handed to the fragment's dialog manager. The renewal text comes from the
 * SubscriptionDetails captured at construction, not from the new state's data.
 */
package app.subscriptions.ui

import subscriptionmode.SubscriptionMode
import com.afollestad.materialdialogs.MaterialDialog
import app.dialog3.DialogManager
import app.state.StateObserver
import bike.cowboy.app.R.string as StringResources
import app.subscription2.SubscriptionDetails
import bike.cowboy.app.features.subscriptions.SubscriptionFragment
import bike.cowboy.coreui.State
import com.google.android.libraries.navigation.internal.kd.A_2

/**
 * Scrolls the overview back to the top once data is loaded and, for CARE subscriptions
 * with a renewal date, shows the renewal dialog.
 */
internal class SubscriptionStateObserver2(
    private val listeners: Array<StateObserver>,
    private val fragment: SubscriptionFragment,
    private val subscriptionData: SubscriptionDetails
) : (State<*>) -> Unit {
    override fun invoke(p1: State<*>) {
        // Listeners receive every state, including ones without data, before any of the UI work
        // below.
        for (listener in listeners) {
            listener.update(p1)
        }
        val data = p1.tryGetData()
        if (data != null) {
            // Scroll to top
            val subscriptionFragment = fragment
            val scrollView = subscriptionFragment.binding.scrollView
            // The deltas are the negated current offsets; for example, at scrollY 600 the call
            // passes deltaY -600, landing at the top.
            val deltaX = 0 - scrollView.scrollX
            val deltaY = 0 - scrollView.scrollY
            scrollView.smoothScrollBy(deltaX, deltaY, 250)

            // Show renewal dialog if applicable
            if (fragment.args.mode == SubscriptionMode.CARE) {
                val renewalDateText = subscriptionData.renewalDateText
                // Each data-carrying state that reaches this point builds and hands over another
                // dialog.
                if (renewalDateText != null) {
                    // The fragment's toolbarHelper value is cast to DialogManager, so any other
                    // type stored there throws ClassCastException.
                    val debouncer = fragment.toolbarHelper.value as DialogManager
                    val context = fragment.requireContext()
                    val dialog = MaterialDialog(context)
                    dialog.positiveButton(
                        A_2.k(
                            StringResources.cby_common_ok,
                            dialog,
                            null,
                            6,
                            2131952298
                        )
                    )
                    dialog.message(
                        2131952297,
                        renewalDateText
                    )
                    // The negative button uses the shared CANCEL_ON_CLICK instance.
                    dialog.negativeButton(
                        2131952327,
                        click = DialogCancelAction.CANCEL_ON_CLICK
                    )
                    debouncer.showDefault(dialog)
                }
            }
        }
    }
}

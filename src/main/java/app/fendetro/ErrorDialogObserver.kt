/*
 * Passes each state to the shared observers. When the state data is true and the app lacks
 * always-on location permission, it builds a two-button dialog and shows it through the fragment's
 * event source.
 */
package app.fendetro

import com.afollestad.materialdialogs.MaterialDialog
import bike.cowboy.app.R.string as StringResources
import app.state.StateObserver
import bike.cowboy.app.R
import bike.cowboy.coreui.State
import com.google.android.libraries.navigation.internal.kd.A_2
import io.sentry.util.ContextHelpers

// Shows a prompt dialog when the observed state data is true
class ErrorDialogObserver(
    private val observers: Array<StateObserver>,
    private val fragment: SafetySetupFragment
) : (State<*>) -> Unit {

    override fun invoke(state: State<*>) {
        observers.forEach { observer -> observer.onStateChanged(state) }
        // Only a Boolean true acts here; false, null or data of another type fall to the empty
        // branch.
        when (state.tryGetData<Boolean>()) {
            true -> {
                val context = fragment.requireActivity()
                if (!ContextHelpers.hasAlwaysLocationPermission(context)) {
                    val events = fragment.eventSource.value
                    val dialog = MaterialDialog(fragment.requireActivity()).apply {
                        negativeButton(StringResources.cby_common_cancel)
                        title(A_2.k(StringResources.cby_common_ok, this, null, 6, R.string.cby_common_proceed))
                        // Confirming hands control back to the fragment through onConfirmResponse,
                        // while the cancel button gets no callback here.
                        positiveButton(A_2.j(R.string.cby_settings_emergencyservice_title, this, null, 6,
                            R.string.cby_offline_prompt)) { fragment.onConfirmResponse() }
                    }
                    events.showDefault(dialog)
                }
            }
            else -> {}
        }
    }

}

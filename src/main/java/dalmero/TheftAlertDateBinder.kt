/*
 * Passes each state to the given observers first, then, when the state carries data, writes the
 * alert date, formatted as a short date-time, into the fragment's last-seen TextView.
 */
package dalmero

import app.core2.AppHolder
import app.format.DateStyle
import app.format.DateTimeText
import app.state.StateObserver
import bike.cowboy.app.features.theft_alerts.TheftAlertFragment
import bike.cowboy.coreui.State

class TheftAlertDateBinder(private val array: Array<StateObserver>, private val fragment: TheftAlertFragment) :
    (State<*>) -> Unit {

    override fun invoke(state: State<*>) {
        array.forEach { it.onStateChanged(state) }
        state.tryGetData()?.let {
            // The data must be an AlertDateHolder, or this cast throws.
            val holder = it as AlertDateHolder
            (fragment.stateLazy.value as LastSeenHolder).lastSeenTextView.text = AppHolder.context.getString(
                2131952821,
                DateTimeText.formatDate(holder.alertDate, DateStyle.DATETIME_SHORT)
            )
        }
    }
}

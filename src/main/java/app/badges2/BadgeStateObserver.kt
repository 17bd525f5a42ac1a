/*
 * Fans each State out to every observer in the array, in order. It then shows a toast when the
 * state's data is a non-null String.
 */
package app.badges2

import app.state.StateObserver
import app.helpers.ToastHelper
import bike.cowboy.app.features.community.badges.details.BadgeDetailsItemFragment as BadgeDetailsFragment2
import bike.cowboy.coreui.State

internal class BadgeStateObserver(private val actions: Array<StateObserver>,
    private val fragment: BadgeDetailsFragment2) : (State<*>) -> Unit {
    override fun invoke(state: State<*>) {
        for (action in actions) {
            action.onState(state)
        }
        // A null result from tryGetData skips the toast. Any non-null data must be a String for
        // this cast to succeed.
        val message = (state.tryGetData() as String?)
        if (message != null) {
            val context = fragment.requireContext()
            ToastHelper.show(context, message)
        }
        Unit
    }
}

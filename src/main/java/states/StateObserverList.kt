package states

import android.view.View
import app.common.util.ViewUtils
import bike.cowboy.coreui.State

/**
 * Shows the loading placeholder on each of [views] while a state is loading, and takes it away
 * on any other state.
 */
class StateObserverList(private vararg val views: View) : (State<*>) -> Unit {
    override fun invoke(state: State<*>) {
        val isLoading = state is State.Loading
        for (view in views) {
            ViewUtils.setShadowVisible(view, isLoading)
        }
    }
}

/*
 * Rebuilds the toolbar menu from user data. Each data state clears the menu and adds one item
 * titled with the stats title, always shown as an action, whose click dials the emergency number
 * through MenuItemClickHandler.
 */
package app.crash.ui

import android.view.MenuItem
import bike.cowboy.app.features.safety.crash.CrashActivity
import bike.cowboy.coreui.State
import app.state.StateObserver
import app.auth.lambdas.UserRenderer

class MenuObserver(
    val listeners: Array<StateObserver>,
    val activity: CrashActivity,
) : Function1<State<UserRenderer>, Unit> {
    override fun invoke(state: State<UserRenderer>) {
        listeners.forEach { it.onState(state) }
        state.tryGetData()?.also {
            // Clearing first keeps repeated states from stacking duplicate items.
            activity.binding.toolbar.menu.clear()
            activity.binding.toolbar.menu.add(it.statsRenderer.title)
                .run {
                    setOnMenuItemClickListener(
                        MenuItemClickHandler(activity, it)
                    )
                    setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                }
        }
    }
}

/*
 * Reacts to logout states. Each state goes to the observers, and any state other than Loading,
 * success or failure alike, clears companion device associations and relaunches RoutingActivity in
 * a fresh task. It reads the view and the CompanionDeviceManager from the LogoutButtonBinder that
 * created it.
 */
package app.settings3

import android.content.Intent
import app.core2.AppHolder
import bike.cowboy.app.features.splashscreen.RoutingActivity
import bike.cowboy.coreui.State
import ui.selector.clearAssociations
import app.state.StateObserver

class LogoutRedirectHandler(
    private vararg val stateHandlers: StateObserver,
    private val logoutController: LogoutButtonBinder,
) : (State<Unit>) -> Unit {
    override fun invoke(uiState: State<Unit>) {
        stateHandlers.forEach { it.onStateChanged(uiState) }

        uiState.tryGetData()

        // Once the logout has finished, drop companion associations and restart at the routing screen
        if (uiState !is State.Loading) {

            clearAssociations(logoutController.companionDeviceManager.value)

            logoutController.view.context.also { context ->
                val intent = Intent(AppHolder.context, RoutingActivity::class.java)
                context.startActivity(
                    intent.apply {
                        // NEW_TASK is needed when the view's context is not an activity;
                        // CLEAR_TASK removes the current task so back navigation cannot return to
                        // screens from before the logout.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    }
                )
            }
        }

    }
}

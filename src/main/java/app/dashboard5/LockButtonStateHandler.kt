/*
 * Forwards each user state to the delegates. Then, for a user whose total distance is not above
 * zero, it shows the lock button's long-press advice once per fragment view.
 */
package app.dashboard5

import app.auth.lambdas.UserRenderer
import bike.cowboy.app.features.home.HomeFragment
import bike.cowboy.coreui.State
import datastore.isFalseOrNull
import app.state.StateObserver

internal class LockButtonStateHandler(
    val delegates: Array<StateObserver>,
    val fragment: HomeFragment
) : Function1<State<out UserRenderer>, Unit> {
    override fun invoke(result: State<out UserRenderer>) {
        delegates.forEach {
            it.onStateChanged(result)
        }
        val data = result.tryGetData() ?: return
        val hasTravelled = data.user.stats.totalDistance > 0.0
        if (hasTravelled.isFalseOrNull()) {
            // Without a view there is nowhere to store the marker, so the advice waits for a later
            // state.
            val view = fragment.view ?: return
            val id = view.id
            // The view tag marks that the advice was already shown
            if (view.getTag(id) == null) {
                fragment.lockButtonCoordinator.showLongPressAdvice(true)
                view.setTag(id, Any())
            }
        }
    }
}

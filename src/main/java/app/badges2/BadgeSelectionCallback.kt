/*
 * Handles each badge list state for the activity. Every observer receives the state first. A state
 * that carries data then picks the badge whose sortOrder equals badgeId.
 */
package app.badges2

import app.badges.BadgeItem
import app.state.StateObserver
import bike.cowboy.app.features.community.badges.details.BadgeDetailsActivity
import bike.cowboy.coreui.State

class BadgeSelectionCallback(
    private val observers: Array<StateObserver>,
    private val activity: BadgeDetailsActivity,
    private val badgeId: Int,
) : (Any?) -> Unit {

    override fun invoke(state: Any?) {
        val state = state as State<*>
        observers.forEach {
            it.applyState(state)
        }

        // A state without data stops here, after the observers have been updated.
        val payload = state.tryGetData() ?: return
        val badges = (payload as List<BadgeItem>)
            .firstOrNull { it.sortOrder == badgeId }

        // If no badge matches, the activity closes; for example, badgeId 5 against sort orders 1,
        // 2 and 3 finishes it.
        if (badges != null) {
            activity.showBadge(badges.badge)
        } else {
            activity.finish()
        }
    }
}

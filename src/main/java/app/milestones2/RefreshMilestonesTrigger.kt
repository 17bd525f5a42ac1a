package app.milestones2

import app.core2.AppHolder
import kotlinx.coroutines.launch

/**
 * Sends any saved milestones to the server.
 */
internal val refreshMilestonesTrigger: (Any) -> Unit = {
    AppHolder.scope.launch { fetchMilestones() }
}

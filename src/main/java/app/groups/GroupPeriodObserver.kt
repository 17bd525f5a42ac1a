/*
 * Renders each state through the given observers and, for a TimeRange payload, logs it and sets
 * the fragment's infoSection: empty for ALL_TIME, otherwise one LeaderboardItemBinder for this
 * group's id.
 */
package app.groups

import bike.cowboy.app.features.community.groups.details.GroupDetailsFragment
import bike.cowboy.coreui.State
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import leaderboard.LeaderboardItemBinder
import logging.Logger2.debug as logDebug
import app.groups2.GroupRenderer
import app.state.StateObserver
import app.flow2.TimeRange as PeriodType

class GroupPeriodObserver(
    private val observers: Array<StateObserver>,
    private val fragment: GroupDetailsFragment,
    private val groupInfo: GroupRenderer,
) : (State<*>) -> Unit {
    override fun invoke(state: State<*>) {
        observers.forEach { it.render(state) }

        state.tryGetData<PeriodType>()?.let { value ->
            logDebug("Period = $value")
            when (value) {
                PeriodType.ALL_TIME -> {
                    fragment.infoSection.clear()
                }
                else -> {
                    // A new binder is built for each non-ALL_TIME payload; the diff utility
                    // compares it with the current item and updates infoSection to that single
                    // item.
                    FastAdapterDiffUtil.set(
                        fragment.infoSection,
                        listOf(
                            LeaderboardItemBinder(
                                fragment,
                                fragment.detailsViewModel,
                                groupInfo.groupId,
                            )
                        )
                    )
                }
            }
        }
    }
}

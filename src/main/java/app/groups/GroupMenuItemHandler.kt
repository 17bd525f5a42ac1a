/*
 * Handles an Int for GroupDetailsFragment in a mode set by type. Type 0 treats it as a menu item
 * id, and any other type treats it as an adapter position.
 */
package app.groups

import app.model.TrackRegistry
import bike.cowboy.app.features.community.groups.details.GroupDetailsFragment
import leaderboard.LeaderboardItemBinder
import app.groups.FragmentDependencyProvider as GroupDetailsCallback

class GroupMenuItemHandler(
    private val fragment: GroupDetailsFragment,
    private val type: Int,
) : (Int) -> Boolean {
    override fun invoke(id: Int): Boolean {
        return with(fragment) {
            when (type) {
                0 -> {
                    when (id) {
                        // Menu item that opens the group actions sheet
                        2131361882 -> {
                            GroupDetailsCallback(fragment, 6)
                            TrackRegistry.setTrack(fragment, "screenview.groups.actions")
                            binding.appBar.expand()
                            // Returning true marks the menu item as handled; any other id returns
                            // false.
                            true
                        }
                        else -> {
                            false
                        }
                    }
                }
                else -> {
                    // True unless the item after the given position is a LeaderboardItemBinder;
                    // for id 2 it checks position 3.
                    !(groupAdapter.getItem(id + 1) is LeaderboardItemBinder)
                }
            }
        }
    }
}

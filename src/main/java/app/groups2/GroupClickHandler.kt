/*
 * Routes taps on group rows, plain or suggested, to the coordinator, with the behaviour fixed when
 * the handler is built. Both row kinds resolve to a group renderer, so the coordinator's details
 * and long-press callbacks get the same type either way.
 */
package app.groups2

import android.view.View
import app.model.TrackRegistry
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.GenericItem as ListItem
import app.ui.community.GroupItem as SuggestedGroupItem

/**
 * Click listener for groups list items.
 * Type 0 opens the group details; any other type hands the group to the owner's long-press callback.
 */
class GroupClickHandler(
    private val owner: GroupsCoordinator,
    private val type: Int // 0 = click, otherwise long press
) : (View?, IAdapter<ListItem>, ListItem, Int) -> Boolean {

    /**
     * Returns true to mark the event as consumed, and false for any other item so the adapter can
     * go on handling it. The view, adapter and position arguments are never read.
     */
    override fun invoke(view: View?, context: IAdapter<ListItem>, item: ListItem, position: Int): Boolean {
        return when (type) {
            0 -> {
                when {
                    item is GroupItem -> {
                        owner.openGroupDetails(item.renderer)
                        true
                    }

                    item is SuggestedGroupItem -> {
                        // Only taps on suggested groups are reported, to every registered tracker
                        // and before the details open. Plain group taps and all long presses send
                        // no event.
                        TrackRegistry.listeners.forEach { it.track("action.groups.suggestion") }
                        owner.openGroupDetails(item.groupRenderer)
                        true
                    }

                    else -> false
                }
            }

            else -> {
                when {
                    item is GroupItem -> {
                        owner.onGroupLongPress.invoke(item.renderer)
                        true
                    }

                    item is SuggestedGroupItem -> {
                        owner.onGroupLongPress.invoke(item.groupRenderer)
                        true
                    }

                    else -> false
                }
            }
        }
    }
}

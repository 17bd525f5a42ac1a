/*
 * Handles taps on the group details list by dispatching on the tapped item's type. A banner tap is
 * tracked and opens GroupUpdateActivity for the loaded group. A rider row tap is tracked with
 * leaderboard data and opens that rider's profile. An HTML text tap opens the members screen, but
 * only for archived groups. The handler returns true when it has handled the tap and false
 * otherwise.
 */
package bike.cowboy.app.features.community.groups.details

import android.content.Intent
import android.view.View
import app.adapter.html.HtmlTextDelegate
import app.core2.AppHolder
import app.groups.adapters.GroupItemDelegate
import app.map.render.RiderRowItem
import app.model.TrackRegistry
import bike.cowboy.app.features.community.groups.details.members.GroupMembersActivity
import bike.cowboy.app.features.community.groups.update.GroupUpdateActivity
import bike.cowboy.app.features.community.profile.UserProfileActivity
import datastore.isTrue
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.GenericItem as ListItem
import ui.view.rootContext

class GroupDetailsItemClickHandler(private val fragment: GroupDetailsFragment) : (View?, IAdapter<ListItem>, ListItem, Int) -> Boolean {
  override fun invoke(view: View?, listContext: IAdapter<ListItem>, clickedItem: ListItem, position: Int): Boolean {
    when (clickedItem) {
      is GroupItemDelegate -> {
        for (tracker in TrackRegistry.listeners) {
          tracker.track("action.groups.add_link_banner_click")
        }

        // If details have not loaded yet, the tap is tracked and reported as handled, but nothing
        // opens.
        fragment.groupDetails?.let {
          val host = fragment.joinHandler.value as GroupDetailsActivity
          val args = GroupUpdateActivity.Args(it.group)
          // Every screen opened here receives its Args under the same "args" extra key.
          val intent = Intent(AppHolder.context, GroupUpdateActivity::class.java).apply { putExtra("args", args) }
          host.startActivity(intent)
        }

      }
      is RiderRowItem -> {
        val isMe = clickedItem.model.competitor.isPersonalProfile
        val timeline = fragment.detailsViewModel.weekRange

        for (tracker in TrackRegistry.listeners) {
          // For example, tapping your own third-place row sends is_me true, rank 3, and the key of
          // the current week range.
          tracker.track("action.groups.leaderboard.user_tap", "is_me" to isMe, "rank" to clickedItem.model.competitor.rank, "timeline" to timeline.key, "contextUser_tap" to "group")
        }

        val args = UserProfileActivity.Args(clickedItem.model.competitor.uid)
        val userIntent = Intent(AppHolder.context, UserProfileActivity::class.java).apply { putExtra("args", args) }
        fragment.binding.rootContext.startActivity(userIntent)
      }
      is HtmlTextDelegate -> {
        // For a group that is not archived, false is returned, so the tap is not consumed.
        if (fragment.groupDetails?.isArchived.isTrue()) {
          val args = GroupMembersActivity.Args(fragment.args.group.id)
          val intent = Intent(AppHolder.context, GroupMembersActivity::class.java).apply { putExtra("args", args) }
          fragment.startActivity(intent)
        } else {
          return false
        }
      }
      else -> return false
    }

    return true
  }
}

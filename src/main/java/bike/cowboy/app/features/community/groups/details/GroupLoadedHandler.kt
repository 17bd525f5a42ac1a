/*
 * Runs when a loaded group arrives for a given join source. It tracks the join with that source's
 * context and rebinds the fragment. If the group has a role, it then fills the share section's
 * title, subtitle, and action button with that role and expands the secondary app bar.
 */
package bike.cowboy.app.features.community.groups.details

import app.groups2.GroupRenderer
import app.model.GroupSource
import app.model.TrackRegistry
import bike.cowboy.app.R
import androidx.core.content.ContextCompat as ContextColors
import app.groups.adapters.BindingCoordinator
import ui.view.rootContext

class GroupLoadedHandler(private val source: GroupSource, private val fragment: GroupDetailsFragment) : (GroupRenderer) -> Unit {
  override fun invoke(group: GroupRenderer) {
    val isDefault = group.isMuted
    val invitationCode = fragment.args.invitationCode

    for (tracker in TrackRegistry.listeners) {
      tracker.track("action.groups.join", "group_name" to group.name, "contextJoin" to source.context, "is_country" to isDefault, "referral_code" to invitationCode)
    }
    fragment.bindGroup(group)
    fragment.binding.apply {
      // Groups without a role stop after the rebind, and the share card and app bar are left
      // untouched.
      if (group.hasRole()) {
        val shareSection = fragment.shareHandler.value as BindingCoordinator
        shareSection.binding.apply {
          titleText.text = rootContext.getString(R.string.community_feature_role_in_group, group.getRoleLabel())
          subtitleText.text = rootContext.getString(R.string.group_join_share_description_2, group.getRoleLabel())
          actionButton.apply {
            icon = group.getIcon(false)
            group.platform?.let {
              // The colour is picked by enum position: the first two constants get fixed colour
              // resources, and any later constant uses a theme attribute. Without a platform, the
              // button keeps its current background.
              val color = when (it.ordinal) {
                0 -> ContextColors.getColor(rootContext, 2131099887)
                1 -> ContextColors.getColor(rootContext, 2131100151)
                else -> io.sentry.util.ContextHelpers.themeColor(2130968852, rootContext)
              }

              setBackgroundColor(color)
            }

            // The button shares the group it was bound with.
            setOnClickListener { shareSection.shareTo(group) }
          }
        }
        secondaryAppBar.expand()
      }
    }
  }
}

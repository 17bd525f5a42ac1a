/*
 * Handles several profile-screen callbacks selected by i and casts the untyped argument per
 * branch. Branch 0 fills the header from a tapped GroupRenderer and opens group details, 1 renders
 * a BadgeItem in the badge sheet, 2 handles a menu item ID, and any other value tests an adapter
 * position. The last two return a Boolean, the first two Unit.
 */
package app.profile

import android.content.Context
import android.content.Intent
import app.badges.BadgeItem
import app.badges2.BadgeSheet
import app.click.ClickActionListener
import app.core2.AppHolder
import app.groups2.GroupRenderer
import bike.cowboy.app.R
import bike.cowboy.app.features.community.groups.details.GroupDetailsActivity
import bike.cowboy.app.features.community.profile.UserProfileFragment
import bike.cowboy.app.shared.views.GroupImageView
import java.io.Serializable
import ui.view.rootContext
import userprofile.UserProfileDelegate

class ProfileActionHandler(
    private val profileFragment: UserProfileFragment, val i: Int
) : (Any) -> Any {
    override fun invoke(p0: Any): Any {

        when (i) {
            0 -> {

                var group = p0 as GroupRenderer;




                // This is the same holder whose profile ProfileStateObserver stores, so
                // descriptionText gets a null name until a profile state with data has been
                // rendered.
                val holder = profileFragment.menuButton.value as ProfileViewHolder

                val binding = holder.binding
                binding.groupImage.size = io.sentry.vendor.Conversions.dpToPx(80)
                // The cast throws ClassCastException when memberAvatars is not Serializable.
                GroupImageView.launchLoad(binding.groupImage, group.memberAvatars as Serializable)


                binding.groupTitle.text = group.displayName
                binding.descriptionText.text = holder.profile?.name


                binding.joinButton.setOnClickListener(ClickActionListener(23, holder, group))




                // Each first read of a cell's value builds its InfoRow through MedalCellFactory;
                // later taps rebind labels on that same row.
                holder.lastWeekPositionCell.value.bindLabels(binding.rootContext.getString(R.string.last_week_position), "#1")
                holder.goldMedalsCell.value.bindLabels(binding.rootContext.getString(R.string.gold_medals),"0")
                holder.silverMedalsCell.value.bindLabels(binding.rootContext.getString(R.string.silver_medals),"3")
                holder.bronzeMedalsCell.value.bindLabels(binding.rootContext.getString(R.string.bronze_medals),"4")

                // requireContext throws IllegalStateException when the fragment is detached; the
                // details arguments travel in the intent under the "args" key.
                val context: Context = profileFragment.requireContext()
                val args = GroupDetailsActivity.Args(group.group, null, null)
                val intent = Intent(AppHolder.context, GroupDetailsActivity::class.java)
                intent.putExtra("args", args)
                context.startActivity(intent)

            }

            1 -> {
                var userInfoProvider = profileFragment.userInfoProvider.value as BadgeSheet
                userInfoProvider.render(p0 as BadgeItem)
            }


            2 -> {
                var itemId = (p0 as Number).toInt()
                var ifExp = false

                // Only the members action is handled: the member bottom sheet expands and true is
                // returned, while any other ID returns false.
                if (itemId == R.id.membersAction) {

                    val button = profileFragment.binding.memberSection
                    button.expand()
                    ifExp = true
                }
                return ifExp


            }


            else -> {
                // True only when the adapter item at that position is a UserProfileDelegate.
                val position = (p0 as Number).toInt()
                val item = profileFragment.wrappedAdapter.getItem(position)
                return item is UserProfileDelegate
            }



        }

        return Unit

    }


}

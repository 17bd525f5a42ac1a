/*
 * Handles each badge list state for the details fragment by feeding every observer. Once data
 * arrives, it fills the view pager and jumps to the badge from the arguments. A swipeable screen
 * pages through every loaded badge. Otherwise the pager gets a single copy of the argument badge
 * that carries the achievement date of the matching loaded badge.
 */
package app.badges2

import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import app.badges.BadgeItem
import app.state.StateObserver
import app.trip.TripBadge
import app.ui.widgets.attach
import bike.cowboy.app.features.community.badges.details.BadgeDetailsFragment
import bike.cowboy.coreui.State

class BadgesListCallback(
    private val observers: Array<StateObserver>,
    private val fragment: BadgeDetailsFragment,
) : (Any?) -> Unit {
    override fun invoke(state: Any?) {
        val state = state as State<*>
        observers.forEach {
            it.applyState(state)
        }
        val payload = state.tryGetData() ?: return
        val badges = payload as List<BadgeItem>
        // Only an explicit false for isViewSwipeable takes the single-badge path.
        val shouldShowOwnershipDate = fragment.args.isViewSwipeable == false
        val filteredBadges: List<BadgeItem> = if (!shouldShowOwnershipDate) {
            badges
        } else {
            // show only the badge from the arguments, dated with the achievement date of the loaded badge
            val badge = fragment.args.badge
            // Loaded badges are matched by sortOrder against the argument badge id. If none
            // matches, the copy's achievementDate is null, while every other field comes from the
            // argument badge.
            val ownershipDate = badges
                .firstOrNull { it.sortOrder == fragment.args.badge.id }
                ?.badge
                ?.achievementDate
            listOf(
                BadgeItem(
                    TripBadge(
                        id = badge.id,
                        name = badge.name,
                        count = badge.count,
                        type = badge.type,
                        description = badge.description,
                        summary = badge.summary,
                        achievementDate = ownershipDate,
                        videoUrl = badge.videoUrl,
                        imageUrl = badge.imageUrl,
                        groupImageUrl = badge.groupImageUrl,
                        groupId = badge.groupId,
                        backgroundColor = badge.backgroundColor,
                        backgroundTheme = badge.backgroundTheme
                    )
                )
            )
        }

        with(fragment.binding.viewPager) {
            adapter =
                BadgeDetailsFragment.BadgePagerAdapter(
                    fragmentActivity = fragment.requireActivity(),
                    badges = filteredBadges
                )

            // Swiping is turned off when there is one page or none.
            isUserInputEnabled = filteredBadges.size > 1
            offscreenPageLimit = 1
            (this[0] as RecyclerView).attach()
            registerOnPageChangeCallback(
                BadgePageChangeListener(
                    filteredBadges,
                    fragment
                )
            )
        }

        if (badges.any { it.sortOrder == fragment.args.badge.id }) {
            // The index is looked up in the full loaded list and also needs a matching type; for
            // example, sort orders 3, 7 and 9 with argument id 7 of the same type give index 1,
            // which is shown without animation.
            val selectedBadgeIndex = badges.indexOfFirst {
                it.sortOrder == fragment.args.badge.id &&
                        it.type == fragment.args.badge.type
            }

            fragment.binding.viewPager.setCurrentItem(selectedBadgeIndex, false)
        }
    }
}

/*
 * Runs one vertical badge section. A placeholder row is shown first; the view model's badge
 * summary is then observed, and when data arrives the rows are replaced by a single BadgeListItem.
 * The header action button opens the badge list through BadgeClickHandler code 0. When the owner
 * is a Fragment, observation follows the fragment's view lifecycle, so updates stop when its view
 * is destroyed.
 */
package app.badges

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import livedata.LiveDataObservers as LiveDataObserver
import app.trip.TripBadge
import app.ui.binding2.SectionListBinding
import app.ui.feed.PlaceholderListItem
import app.ui.rows.VerticalListCoordinator
import app.ui.widgets.attach
import badge.BadgeListItem
import bike.cowboy.coreui.State
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import io.sentry.vendor.Conversions
import app.state.StateHandler

class BadgesCoordinator(
    val binding: SectionListBinding,
    lifecycleOwner: LifecycleOwner,
    badgesViewModel: BadgeViewModel,
    onBadgeClicked: (TripBadge) -> Unit,
) : VerticalListCoordinator(
    binding,
    titleRes = 2131952506,
) {

    init {
        // The placeholder is set before observing, so the section has a row to show while the
        // summary loads.
        FastAdapterDiffUtil.set(items, listOf(PlaceholderListItem(onBadgeClicked)))

        @Suppress("UNCHECKED_CAST")
        val data = badgesViewModel.getBadgeSummary() as LiveData<State<List<BadgeItem>>>
        // No extra handlers are passed, so states only drive the row replacement below.
        val handlers = arrayOf<StateHandler>()
        // Fragments are observed through their view lifecycle.
        val owner = if (lifecycleOwner is Fragment) lifecycleOwner.viewLifecycleOwner else lifecycleOwner
        LiveDataObserver.observe(
            data,
            owner,
            BadgesStateObserver(handlers, this, onBadgeClicked),
        )
        header.value.setActionButton(2131952462, BadgeClickHandler(this, 0))
        binding.recyclerView.attach()
        val list = binding.recyclerView
        // Horizontal padding is set to zero while top and bottom padding are kept.
        val start = Conversions.dpToPx(0)
        val end = Conversions.dpToPx(0)
        list.setPadding(start, list.paddingTop, end, list.paddingBottom)
    }

    class BadgesStateObserver(
        private val handlers: Array<StateHandler>,
        private val coordinator: BadgesCoordinator,
        private val onBadgeClicked: (TripBadge) -> Unit,
    ) : (State<List<BadgeItem>>) -> Unit {
        override fun invoke(state: State<List<BadgeItem>>) {
            // Handlers see every state first. Only states that carry data replace the rows, so
            // states without data leave the current rows in place.
            for (handler in handlers) {
                handler.handle(state)
            }

            state.tryGetData()?.run {
                // Items are mapped back to their TripBadges, and the whole list becomes one row
                // that shares the click callback.
                FastAdapterDiffUtil.set(coordinator.items, listOf(BadgeListItem(map { it.badge }, onBadgeClicked)))
            }
        }
    }
}

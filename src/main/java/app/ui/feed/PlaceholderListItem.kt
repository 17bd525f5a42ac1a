/*
 * List item holding a nested recycler with 8dp spacing, whose BadgeListHolder is filled with four
 * card placeholders on each bind. Badge clicks are forwarded to the given callback.
 */
package app.ui.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import app.trip.TripBadge
import app.ui.binding.RecyclerItemBinding
import app.ui.kit.BindingAdapter
import app.ui.kit.SpacingItemDecoration
import app.ui.widgets.attach
import badge.BadgeListHolder
import io.sentry.vendor.Conversions

class PlaceholderListItem(
    private val onItemClicked: (TripBadge) -> Unit
) : BindingAdapter<BadgeListHolder, RecyclerItemBinding>() {

    override val layoutId: Int = 2131362110

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): RecyclerItemBinding {
        return RecyclerItemBinding.inflate(inflater, parent).apply {
            with(rootView) {
                attach()
                // This is set up at inflation, so each inflated binding gets the decoration once
                // rather than on every bind.
                addItemDecoration(SpacingItemDecoration(spacing = Conversions.dpToPx(8)))
            }
        }
    }

    /**
     * The click callback goes to the holder; the placeholder cards themselves are not clickable.
     */
    override fun createCoordinator(binding: RecyclerItemBinding): BadgeListHolder {
        return BadgeListHolder(
            binding,
            itemClickListener = onItemClicked,
        )
    }

    override fun bindContent(
        coordinator: BadgeListHolder,
        binding: RecyclerItemBinding,
        payloads: List<Any>
    ) {
        // Four new placeholder items are created on every bind and handed to the holder's adapter.
        coordinator.adapter.set(List(4) { CardPlaceholderItem() })
    }

}

/*
 * Builds a list row that holds a nested horizontal list of badge cards. The row is inflated with 8
 * dp spacing between cards, and BadgeListHolder owns the inner adapter and the click callback.
 * Each bind replaces every card from badges, so an empty list shows no cards. Each BadgeCard fills
 * its views from a BadgeItem made from its badge.
 */
package badge

import android.view.LayoutInflater
import android.view.ViewGroup
import app.badges.BadgeItem
import app.trip.TripBadge
import app.ui.binding.RecyclerItemBinding
import app.ui.kit.BindingAdapter
import app.ui.kit.SpacingItemDecoration
import app.ui.list.BaseListItem
import app.ui.widgets.attach
import bike.cowboy.app.R
import bike.cowboy.app.databinding.ItemBadgeCardBinding
import coil.load
import io.sentry.util.ContextHelpers
import io.sentry.vendor.Conversions

/**
 * A horizontal row of badge cards, in the list's order; tapping a card hands its badge to
 * [onBadgeClicked]. It shares its row type with the placeholder row shown while badges load.
 */
class BadgeListItem(
    private val badges: List<TripBadge>,
    private val onBadgeClicked: (TripBadge) -> Unit,
) : BindingAdapter<BadgeListHolder, RecyclerItemBinding>() {

    override val layoutId: Int = 2131362110

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): RecyclerItemBinding =
        RecyclerItemBinding.inflate(inflater, parent).apply {
            with(rootView) {
                attach()
                addItemDecoration(SpacingItemDecoration(spacing = Conversions.dpToPx(8)))
            }
        }

    override fun createCoordinator(binding: RecyclerItemBinding) = BadgeListHolder(binding, onBadgeClicked)

    override fun bindContent(coordinator: BadgeListHolder, binding: RecyclerItemBinding, payloads: List<Any>) {
        // Payloads are ignored, so every bind rebuilds all cards. Each card gets the holder's
        // listener, which is onBadgeClicked as passed in by createCoordinator.
        coordinator.adapter.set(badges.map { BadgeCard(it, coordinator.itemClickListener) })
    }

    /** One badge: its picture (the dark one in night mode), name and description. */
    class BadgeCard(val badge: TripBadge, private val onClick: (TripBadge) -> Unit) : BaseListItem() {
        override val layoutId: Int = R.layout.item_badge_card

        /**
         * The badge id is the identifier that lets the inner adapter match cards across rebinds.
         */
        override var identifier: Long = badge.id.toLong()

        override fun inflate(inflater: LayoutInflater, parent: ViewGroup) = ItemBadgeCardBinding.inflate(inflater, parent, false)

        override fun bind(binding: androidx.viewbinding.ViewBinding, payloads: List<Any>) {
            super.bind(binding, payloads)
            val card = binding as ItemBadgeCardBinding
            val item = BadgeItem(badge)
            card.titleText.text = item.title
            card.subtitleText.text = item.subtitle
            val night = ContextHelpers.isNightMode(card.root.context)
            // Unlike BadgeBinder, this has no fallbackUrl, placeholder or error drawable. A dark
            // URL that is null falls back to the light one.
            card.icon.load(if (night) item.icon.darkUrl ?: item.icon.lightUrl else item.icon.lightUrl)
            card.root.setOnClickListener { onClick(badge) }
        }
    }
}

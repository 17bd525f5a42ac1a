package app.badge.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.badges.BadgeItem
import app.ui.items.SimpleBindingItem
import bike.cowboy.app.R
import bike.cowboy.app.databinding.BadgeGridItemBinding
import ui.view.loadImage

/**
 * One badge in a badge grid: its picture and its title. A click hands [badge] to the grid's owner.
 */
class BadgeAdapterItem(val badge: BadgeItem) : SimpleBindingItem() {
    override val layoutId: Int = R.layout.badge_grid_item

    /** The span the badge takes in its grid (UserProfileCoordinator reads the view type as the span): one cell. */
    override val type: Int = 1

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding =
        BadgeGridItemBinding.inflate(inflater, parent, false)

    override fun bindItem(binding: ViewBinding, payloads: List<Any>) {
        binding as BadgeGridItemBinding
        binding.badgeImage.loadImage(badge.badge.imageUrl)
        binding.badgeTitle.text = badge.title
    }
}

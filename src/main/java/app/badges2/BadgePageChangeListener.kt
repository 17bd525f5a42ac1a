/*
 * Recolors the badge details screen when a page is selected: the root, the toolbar and the status
 * bar all take the selected badge's color.
 */
package app.badges2

import androidx.viewpager2.widget.ViewPager2
import app.badges.BadgeItem
import bike.cowboy.app.features.community.badges.details.BadgeDetailsFragment

public class BadgePageChangeListener(
    private val badges: List<BadgeItem>,
    private val fragment: BadgeDetailsFragment
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // position is used as an index into badges, so this list must be the one given to the
        // pager adapter.
        val color = badges[position].color
        fragment.binding.root.setBackgroundColor(color)
        fragment.binding.toolbarLayout.setBackgroundColor(color)

        fragment.requireActivity().window.statusBarColor = color
    }
}

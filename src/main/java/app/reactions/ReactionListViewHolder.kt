/*
 * Recycler coordinator for the reaction section. It is titled with R.string.reaction_section and
 * adds one spacing decoration that gives each item 10 dp of bottom space.
 */
package app.reactions

import bike.cowboy.app.R
import app.ui.binding2.SectionListBinding
import app.ui.kit.SpacingItemDecoration2 as SpacingItemDecoration
import app.ui.rows.BaseRecyclerCoordinator

class ReactionListViewHolder(
    binding: SectionListBinding
) : BaseRecyclerCoordinator(binding, R.string.reaction_section, 0) {

    init {
        // The 10 dp value is converted to pixels before the decoration is built.
        val spacing = SpacingItemDecoration(bottomSpacing = io.sentry.vendor.Conversions.dpToPx(10))
        binding.recyclerView.addItemDecoration(spacing)
    }
}

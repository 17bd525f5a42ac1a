/*
 * Sets up the milestone list once per binding. It sets the title, attaches the adapter with 8 dp
 * right spacing, and forwards item clicks to the listener.
 */
package app.milestones

import bike.cowboy.app.R
import bike.cowboy.app.databinding.MilestoneListBinding
import app.ui.kit.Coordinator
import app.ui.kit.SpacingItemDecoration2 as SpacingItemDecoration
import io.sentry.vendor.Conversions
import app.milestones.MilestoneClickListener
import recycler.RendererAdapter as MilestoneAdapter

class MilestoneListCoordinator(
    val binding: MilestoneListBinding,
    onClickListener: MilestoneClickListener
) : Coordinator {

    /**
     * This is declared before init, so it already exists when init wires it to the list.
     */
    val adapter = MilestoneAdapter()

    init {
        binding.titleTextView.setText(R.string.ride_milestones_buttonTitle)
        binding.missingId28.adapter = adapter.recyclerAdapter
        binding.missingId28.addItemDecoration(SpacingItemDecoration(rightSpacing = Conversions.dpToPx(8)))
        // Clicked items are cast to MilestoneItemDelegate, so the adapter must hold only those.
        adapter.onItemClick = { v, a, item, position -> onClickListener(v, a, item as MilestoneItemDelegate, position) }
    }
}

package app.milestones

import bike.cowboy.app.R
import app.ui.binding.MilestoneListBinding
import app.ui.kit.Coordinator
import app.ui.kit.SpacingItemDecoration
import io.sentry.vendor.b_2
import mk.p_2
import recycler.MilestoneAdapter

class MilestoneListCoordinator(
    val binding: MilestoneListBinding,
    onClickListener: p_2
) : Coordinator {

    val adapter = MilestoneAdapter()

    /**
     * Runs once per coordinator, not per bind, so the spacing decoration is never added twice.
     */
    init {
        binding.titleTextView.setText(R.string.ride_milestones_buttonTitle)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(SpacingItemDecoration(rightSpacing = b_2.v(8)))
        adapter.clickListener = onClickListener
    }
}

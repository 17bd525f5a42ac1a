/*
 * Connects a RendererAdapter to the list binding's RecyclerView, adds right-side spacing between
 * items and forwards item clicks to the given listener.
 */
package jalnefen

import app.ui.binding.ListBinding
import io.sentry.vendor.Conversions
import app.ui.kit.Coordinator
import app.ui.kit.SpacingItemDecoration2
import jalnefen.ChallengeClickListener
import recycler.RendererAdapter

class ChallengeListCoordinator(binding: ListBinding, onClickListener: ChallengeClickListener) : Coordinator {

    val adapter = RendererAdapter()

    init {
        binding.recyclerView.apply {
            adapter = this@ChallengeListCoordinator.adapter.recyclerAdapter
            val gap = Conversions.dpToPx(8)
            addItemDecoration(SpacingItemDecoration2(rightSpacing = gap))
            // Clicked items are cast to ChallengeLevelDelegate, so any other item type in the
            // adapter throws ClassCastException.
            this@ChallengeListCoordinator.adapter.onItemClick = { v, a, item, position -> onClickListener(v, a, item as ChallengeLevelDelegate, position) }
        }
    }

}

/*
 * List item for one ranked rider, built from a CompetitorItem. Creating the coordinator also
 * stores it on the item, so LeaderboardCoordinator can reach the row's root view to dim it while
 * loading. Binding always renders the model with the current-user highlight off.
 */
package app.map.render

import bike.cowboy.app.R
import app.group.CompetitorItem
import app.ui.binding.CardItemBinding
import app.ui.kit.BindingAdapter
import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * Rider row item for leaderboard list
 *
 * @property coordinator Item view coordinator instance for this row
 */
class RiderRowItem(val model: CompetitorItem) : BindingAdapter<RiderRowCoordinator, CardItemBinding>() {
    /**
     * Stays null until createCoordinator runs, and then holds the most recently created
     * coordinator.
     */
    var coordinator: RiderRowCoordinator? = null

    /**
     * Taken from the model's stable id, so the adapter can tell rows apart across list updates.
     */
    override var identifier: Long = model.stableId
    override val layoutId: Int = 2131362179

    override fun bindContent(
        coordinator: RiderRowCoordinator,
        binding: CardItemBinding,
        payloads: List<Any>
    ) {
        // Passing false means the self-row colours are never applied from here.
        coordinator.bind(model, false)
    }

    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup): CardItemBinding {
        return CardItemBinding.bind(inflater.inflate(R.layout.item_rider, group, false))
    }

    override fun createCoordinator(binding: CardItemBinding): RiderRowCoordinator {
        val result = RiderRowCoordinator(binding)
        coordinator = result
        return result
    }

}

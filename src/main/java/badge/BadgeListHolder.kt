package badge

import app.trip.TripBadge
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.RecyclerItemBinding
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter

/**
 * Holds a horizontal list of badge cards; [itemClickListener] is what a tapped badge opens.
 */
class BadgeListHolder(
    val binding: RecyclerItemBinding,
    val itemClickListener: (TripBadge) -> Unit,
) {
    val adapter = ItemAdapter<GenericItem>()

    init {
        binding.rootView.adapter = FastAdapter.with(adapter)
        binding.rootView.layoutManager = LinearLayoutManager(binding.rootView.context, LinearLayoutManager.HORIZONTAL, false)
    }
}

/*
 * Sets up the nested RecyclerView that lists a shipment's returned items. The ItemAdapter holds
 * the rows, and the FastAdapter wrapping it becomes the list's adapter. ReturnsAdapter refills the
 * rows on each bind.
 */
package app.returns.ui

import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ReturnsBinding
import app.ui.kit.Coordinator
import app.ui.kit.ItemDecorations
import app.ui.widgets.attach

class ReturnsCoordinator(val binding: ReturnsBinding) : Coordinator {
    val items = ItemAdapter<GenericItem>()
    val itemsAdapter = FastAdapter.with(items)

    init {
        binding.returnItems.adapter = itemsAdapter
        binding.returnItems.layoutManager = LinearLayoutManager(binding.returnItems.context)

        binding.returnItems.attach()

        // The predicate is true only for the last row; with 3 items, itemCount - 1 is 2, so only
        // position 2 matches.
        binding.returnItems.addItemDecoration(
            ItemDecorations.create(binding.returnItems.context, insetStart = 0) { position ->
                position >= itemsAdapter.itemCount - 1
            }
        )
    }
}

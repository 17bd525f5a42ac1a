package app.returns.ui

import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ReturnsBinding
import app.ui.kit.Coordinator
import app.ui.kit.ItemDecorations
import app.ui.widgets.RecyclerViewUtils

class ReturnsCoordinator(val binding: ReturnsBinding) : Coordinator {
    val items = rj.b_2()
    val itemsAdapter = qj.b_2.d(items)

    init {
        binding.returnItems.adapter = itemsAdapter
        binding.returnItems.layoutManager = LinearLayoutManager(binding.returnItems.context)

        RecyclerViewUtils.attach(binding.returnItems)

        // The divider goes under every row except the last. With 3 items, positions 0 and 1 get
        // one and position 2 does not. itemCount is read on each check, so the rule follows later
        // changes to the list.
        binding.returnItems.i(
            ItemDecorations.divider(binding.returnItems.context, inset = 0) { position ->
                position < itemsAdapter.itemCount - 1
            }
        )
    }
}

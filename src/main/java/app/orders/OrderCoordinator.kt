package app.orders

import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.FragmentCellListBinding
import app.ui.kit.Coordinator
import app.ui.kit.ItemDecorations
import app.ui.rows.CellLineItem
import app.ui.rows.TitleCoordinator
import app.ui.widgets.attach

internal class OrderCoordinator(
    private val binding: FragmentCellListBinding
) : Coordinator {

    /**
     * Created on first access to value, so binding.header is only wrapped once content is bound.
     */
    internal val viewModel: Lazy<TitleCoordinator> = lazy {
        TitleCoordinator(binding.header)
    }

    internal val items = ItemAdapter<CellLineItem>()
    private val adapter = FastAdapter.with(items)

    init {
        binding.recyclerView.apply {
            adapter = this@OrderCoordinator.adapter
            layoutManager = LinearLayoutManager(context)
            this.attach()
            // Every row except the last is decorated. With 4 items, positions 0 to 2 are decorated
            // and position 3 is not.
            addItemDecoration(
                ItemDecorations.create(
                    context = context,
                    insetStart = 0,
                    isHidden = { position -> position >= this@OrderCoordinator.adapter.itemCount - 1 }
                )
            )
        }
    }
}

package app.orders

import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.FragmentCellListBinding
import app.ui.kit.Coordinator
import app.ui.kit.ItemDecorations
import app.ui.rows.TitleCoordinator
import app.ui.widgets.RecyclerViewUtils

internal class OrderCoordinator(
    private val binding: FragmentCellListBinding
) : Coordinator {

    /**
     * Created on first access to value, so binding.header is only wrapped once content is bound.
     */
    internal val viewModel: Lazy<TitleCoordinator> = lazy {
        TitleCoordinator(binding.header)
    }

    internal val items = rj.b_2()
    private val adapter = qj.b_2.d(items)

    init {
        binding.recyclerView.apply {
            adapter = this@OrderCoordinator.adapter
            layoutManager = LinearLayoutManager(context)
            RecyclerViewUtils.attach(this)
            // Every row except the last is decorated. With 4 items, positions 0 to 2 are decorated
            // and position 3 is not.
            addItemDecoration(
                ItemDecorations.create(
                    context = context,
                    bottomMargin = 0,
                    shouldDecorate = { position -> position < this@OrderCoordinator.adapter.itemCount - 1 }
                )
            )
        }
    }
}

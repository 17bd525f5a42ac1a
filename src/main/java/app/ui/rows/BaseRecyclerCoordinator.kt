/*
 * Base for list sections that pair an optional title header with a RecyclerView backed by a
 * FastAdapter over its own item list. Subclasses fill items; the adapter and layout manager are
 * attached once, during construction.
 */
package app.ui.rows

import com.mikepenz.fastadapter.FastAdapter
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.SectionListBinding
import app.ui.kit.Coordinator
import app.ui.rows.TitleCoordinator.Companion.setTitle
import app.click.ItemList
import ui.view.getRootContext

abstract class BaseRecyclerCoordinator(
    val binding : SectionListBinding,
    titleRes: Int?,
    @RecyclerView.Orientation orientation : Int = RecyclerView.VERTICAL
) : Coordinator{
    val items = ItemList()
    val adapter = FastAdapter.with(items)
    /**
     * Declared lazy, but init always reads it, so the header is created during construction.
     */
    protected val header = lazy { TitleCoordinator(binding.sectionLayout) }

    init {
        if (titleRes != null){
            header.value.setTitle(titleRes)
        }else{
            // Without a title resource the header view is hidden and takes no space.
            header.value.binding.root.visibility = View.GONE
        }
        binding.recyclerView.apply {  
            // Inside apply, a bare adapter would mean the RecyclerView's own property, so the
            // coordinator's adapter is qualified explicitly.
            adapter = this@BaseRecyclerCoordinator.adapter
            layoutManager = LinearLayoutManager(
                binding.getRootContext(),
                orientation,
                false
            )
        }
    }
}

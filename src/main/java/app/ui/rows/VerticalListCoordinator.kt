package app.ui.rows

import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding2.SectionListBinding
import app.ui.kit.Coordinator
import app.ui.rows.TitleCoordinator.Companion.setTitle
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter

/**
 * A titled section holding a vertical list; subclasses fill [items]. The title row is built on
 * first use of [header].
 */
open class VerticalListCoordinator(
    val listBinding: SectionListBinding,
    @StringRes titleRes: Int,
) : Coordinator {
    val items = ItemAdapter<GenericItem>()

    val header: Lazy<TitleCoordinator> = lazy { TitleCoordinator(listBinding.sectionLayout).apply { setTitle(titleRes) } }

    init {
        listBinding.recyclerView.layoutManager = LinearLayoutManager(listBinding.recyclerView.context)
        listBinding.recyclerView.adapter = FastAdapter.with(items)
        header.value
    }
}

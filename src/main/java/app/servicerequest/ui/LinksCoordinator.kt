/*
 * Sets up a service request row's recycler view as a vertical list backed by a FastAdapter. The
 * ItemAdapter is exposed as items so callers can replace the links shown.
 */
package app.servicerequest.ui

import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ServiceRequestBinding
import app.ui.kit.Coordinator
import app.ui.kit.ItemDecorations
import ui.view.getRootContext

internal class LinksCoordinator(val binding: ServiceRequestBinding) : Coordinator {
  val items: ItemAdapter<GenericItem>
  private val adapter: FastAdapter<GenericItem>

  init {
    val recyclerView = binding.recyclerView
    val layoutManager = LinearLayoutManager(recyclerView.context)
    items = ItemAdapter()
    adapter = FastAdapter.with(items)
    recyclerView.adapter = adapter
    recyclerView.layoutManager = layoutManager
    // The divider is given 8 dp converted to pixels, a theme color and AlwaysFalseFunction as its
    // Int predicate.
    val divider = ItemDecorations.create(getRootContext(binding), io.sentry.vendor.Conversions.dpToPx(8), 0, io.sentry.util.ContextHelpers.themeColor(2130968984, getRootContext(binding)), AlwaysFalseFunction)
    recyclerView.addItemDecoration(divider)
  }
}

package app.servicerequest.ui

import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ServiceRequestBinding
import app.ui.kit.Coordinator
import app.ui.kit.ItemDecorations
import ui.view.getRootContext

internal class LinksCoordinator(val binding: ServiceRequestBinding) : Coordinator {
  val items: rj.b_2
  private val adapter: qj.b_2

  init {
    val recyclerView = binding.recyclerView
    val layoutManager = LinearLayoutManager(recyclerView.context)
    // items must exist before the adapter, because the adapter is built from it.
    items = rj.b_2()
    adapter = qj.b_2.d(items)
    recyclerView.adapter = adapter
    recyclerView.layoutManager = layoutManager
    // AlwaysFalseFunction is the predicate passed to the divider decoration.
    val divider = ItemDecorations.divider(getRootContext(binding), io.sentry.vendor.b_2.v(8), 0, io.sentry.util.c_2.j(2130968984, getRootContext(binding)), AlwaysFalseFunction, 20)
    recyclerView.addItemDecoration(divider)
  }
}

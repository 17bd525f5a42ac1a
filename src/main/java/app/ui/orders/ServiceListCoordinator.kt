/*
 * Holds a service list binding and an ItemAdapter of OrderItem rows. On creation it sets a
 * FastAdapter over that ItemAdapter as the RecyclerView's adapter, with a vertical
 * LinearLayoutManager.
 */
package app.ui.orders

import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ServiceListBinding
import app.ui.kit.Coordinator

class ServiceListCoordinator(val binding: ServiceListBinding) : Coordinator {
    val adapter = ItemAdapter<OrderItem>()

    init {
        FastAdapter.with(adapter).also {
            binding.list.apply {
                adapter = it
                layoutManager = LinearLayoutManager(context)
            }
        }
    }
}

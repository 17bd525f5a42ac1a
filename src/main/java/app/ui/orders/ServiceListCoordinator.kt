package app.ui.orders

import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ServiceListBinding
import app.ui.kit.Coordinator

class ServiceListCoordinator(val binding: ServiceListBinding) : Coordinator {
    val adapter = rj.b_2()

    init {
        // Inside apply the RecyclerView's own adapter property wins, so the list gets the value
        // built from this class's adapter.
        qj.b_2.d(adapter).also {
            binding.list.apply {
                adapter = it
                layoutManager = LinearLayoutManager(context)
            }
        }
    }
}

package app.almetia

import androidx.recyclerview.widget.LinearLayoutManager
import app.integration.ActionLambda
import app.ui.binding.AlmeTiaContentBinding
import app.ui.kit.ItemDecorations

/**
 * Detail panel for one selected service center. Its list shows the opening-hour rows held in
 * items.
 */
class ServiceCenterPanel(
    val binding: AlmeTiaContentBinding,
) {

    val items = rj.b_2()
    val adapter = qj.b_2.d(items)

    init {
        val list = binding.openingHoursList
        list.adapter = adapter
        list.layoutManager = LinearLayoutManager(list.context)
        val context = list.context
        list.addItemDecoration(
            ItemDecorations.create(context, 0, 0, 0, ActionLambda(this, 28), 26)
        )
    }
}

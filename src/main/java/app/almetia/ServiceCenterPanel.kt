/*
 * Owns the opening-hours list inside the service-center detail panel. bindServiceCenter fills
 * items, and the adapter built over them drives a vertical RecyclerView with dividers.
 */
package app.almetia

import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ServiceCentersContentBinding
import app.openinghours.DayRowItem
import app.ui.kit.ItemDecorations

class ServiceCenterPanel(
    val binding: ServiceCentersContentBinding,
) {

    /**
     * The contents are replaced by diff each time bindServiceCenter runs.
     */
    val items = ItemAdapter<DayRowItem>()
    val adapter = FastAdapter.with(items)

    init {
        val list = binding.openingHoursList
        list.adapter = adapter
        list.layoutManager = LinearLayoutManager(list.context)
        val context = list.context
        // isHidden is checked against the current item count, so with 7 rows only index 6 has no
        // divider. The start inset is 0.
        list.addItemDecoration(
            // The last opening-hours row gets no divider below it.
            ItemDecorations.create(context, insetStart = 0, isHidden = { index -> index == items.adapterItemCount - 1 })
        )
    }
}

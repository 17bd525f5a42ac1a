/*
 * Sets up a companion card whose bottom list shows generic items through a FastAdapter backed by a
 * private item adapter. The adapter and spacing are attached once, at construction.
 */
package app.weather.forecast

import app.garsavik.CompanionCardView
import app.ui.binding.RecyclerPairBinding
import app.ui.kit.SpacingItemDecoration2 as ListSpacingDecoration
import bike.cowboy.app.R
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import io.sentry.vendor.Conversions
import ui.view.rootContext

class HourlyForecastSectionViewHolder(
    private val binding: RecyclerPairBinding,
) : CompanionCardView(binding.rootContext, R.style.Companion_base) {

    /**
     * Backs the bottom list; items placed here appear through the FastAdapter built in init.
     */
    private val selectionAdapter = ItemAdapter<GenericItem>()

    init {
        val adapter: FastAdapter<GenericItem> = FastAdapter.with(selectionAdapter)
        binding.bottomList.apply {
            this.adapter = adapter
            // Every item gets the same right-hand gap from Conversions.dpToPx(4).
            addItemDecoration(ListSpacingDecoration(rightSpacing = Conversions.dpToPx(4)))
        }
    }
}

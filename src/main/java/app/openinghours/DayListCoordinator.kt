/*
 * Shows the opening-hours status, the summary line and a per-day list inside the opening hours
 * card. The constructor sets up the day RecyclerView once, with a FastAdapter and a divider
 * decoration. Each bind call then sets the texts and the status colour, and replaces the rows by
 * diffing them against the current list.
 */
package app.openinghours

import androidx.recyclerview.widget.LinearLayoutManager
import app.care.servicerequest.ClickActionDispatcher
import app.ui.binding.OpeningHoursBinding
import app.ui.kit.Coordinator
import app.ui.kit.ItemDecorations
import datastore.capitalize
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import io.sentry.util.ContextHelpers as ColorResolver
import ui.view.getRootContext

class DayListCoordinator(
    val binding: OpeningHoursBinding,
) : Coordinator {
    private val itemAdapter = ItemAdapter<DayRowItem>()
    private val adapter = FastAdapter.with(itemAdapter)

    init {
        binding.dayList.adapter = adapter
        binding.dayList.layoutManager = LinearLayoutManager(binding.dayList.context)
        val context = binding.dayList.context
        // The isHidden check reads the adapter count at draw time, so the decoration after the
        // last row stays hidden even after the rows change.
        binding.dayList.addItemDecoration(
            ItemDecorations.create(context, insetStart = 0, isHidden = { position -> position == itemAdapter.adapterItemCount - 1 })
        )
    }

    fun bind(summary: OpeningHoursSummary) {
        binding.openingHoursSummaryText.text = summary.bulletText
        binding.openingHoursHeader.setOnClickListener(ClickActionDispatcher(this, 4))

        val openingHours = summary.openingHours
        // Closing soon is tested first, so an opening that is both open now and closing soon takes
        // the first resource. The colour below uses the same branch order, so the text and its
        // colour always match.
        val status = binding.getRootContext().getString(
            if (openingHours.isClosingSoon) 2131953204
            else if (!openingHours.isOpenAllTime && !openingHours.isOpenNow) 2131953203
            else 2131953205
        )
        binding.openingStatusText.text = status
        binding.openingStatusText.setTextColor(
            ColorResolver.themeColor(
                if (openingHours.isClosingSoon) 2130968980
                else if (!openingHours.isOpenAllTime && !openingHours.isOpenNow) 2130968961
                else 2130968977,
                binding.getRootContext()
            )
        )

        val items = openingHours.days.map { day ->
            DayRowItem(day.translatedDayName.capitalize(), OpeningHoursSummary.formatHours(day))
        }
        FastAdapterDiffUtil.set(itemAdapter, items)
    }
}

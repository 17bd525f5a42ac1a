package app.openinghours

import androidx.recyclerview.widget.LinearLayoutManager
import app.care.servicerequest.ClickActionDispatcher
import app.componentupdate.ComponentUpdateLambda
import app.ui.binding.OpeningHoursBinding
import app.ui.kit.Coordinator
import app.ui.kit.ItemDecorations
import datastore.capitalize
import io.sentry.transport.ItemListUpdater
import io.sentry.util.ColorResolver
import app.click.ItemList
import listadapter.ItemListAdapter
import ui.view.getRootContext

/**
 * Owns the day-row list inside the opening-hours card. The list is set up once per coordinator and
 * refilled on each bind.
 */
class DayListCoordinator(
    private val binding: OpeningHoursBinding,
) : Coordinator {
    private val itemAdapter = ItemList<DayRowItem>()
    private val adapter = ItemListAdapter.with(itemAdapter)

    /**
     * The adapter, layout manager and decoration are set once here. Doing this in bind would stack
     * another decoration on every call.
     */
    init {
        binding.openingHoursList.adapter = adapter
        binding.openingHoursList.layoutManager = LinearLayoutManager(binding.openingHoursList.context)
        val context = binding.openingHoursList.context
        binding.openingHoursList.addItemDecoration(
            ItemDecorations.create(context, insetStart = 0, isHidden = ComponentUpdateLambda(this, 27))
        )
    }

    fun bind(summary: OpeningHoursSummary) {
        binding.openingHoursSummaryText.text = summary.bulletText
        binding.openingHoursHeader.setOnClickListener(ClickActionDispatcher(this, 4))

        val openingHours = summary.openingHours
        // Precedence: closing soon comes first, then closed (not open all day and not open).
        // Everything else, including open all day, gets the third string. The colour below uses
        // the same order so text and colour stay paired.
        val status = binding.getRootContext().getString(
            if (openingHours.isClosingSoon) 2131953204
            else if (!openingHours.isOpenAllDay && !openingHours.isOpen) 2131953203
            else 2131953205
        )
        binding.openingStatusText.text = status
        binding.openingStatusText.setTextColor(
            ColorResolver.resolveColor(
                if (openingHours.isClosingSoon) 2130968980
                else if (!openingHours.isOpenAllDay && !openingHours.isOpen) 2130968961
                else 2130968977,
                binding.getRootContext()
            )
        )

        // Rows follow the order of openingHours.days, with each day name capitalized.
        val items = openingHours.days.map { day ->
            DayRowItem(day.dayName.capitalize(), OpeningHoursSummary.formatHours(day))
        }
        // Replaces the whole list with the new rows.
        ItemListUpdater.set(itemAdapter, items)
    }
}

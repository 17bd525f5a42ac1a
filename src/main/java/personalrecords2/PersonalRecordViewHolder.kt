/*
 * Sets up the inner list of the personal records section with 8 dp of bottom spacing and handles
 * taps on its items. A tap reports the record's title to each tracker. If the record has a trip
 * id, the tap then opens trip details for that trip. The handler returns true, which consumes the
 * click.
 */
package personalrecords2

import app.model.TrackRegistry
import android.content.Intent
import bike.cowboy.app.features.trips.details.TripDetailsActivity
import app.ui.binding2.SectionListBinding
import app.core2.AppHolder
import io.sentry.vendor.Conversions
import app.ui.kit.SpacingItemDecoration2 as SpacingItemDecoration
import app.ui.rows.BaseRecyclerCoordinator
import ui.view.getRootContext
import app.ui.widgets.attach

class PersonalRecordViewHolder(
    binding: SectionListBinding
) : BaseRecyclerCoordinator(
    binding, 2131953313, 0
) {
    /**
     * This flag is set and read by PersonalRecordListDelegate's scroll listener, and it starts
     * false for each new holder.
     */
    var hasTrackedScroll = false

    init {
        val decoration = SpacingItemDecoration(bottomSpacing = Conversions.dpToPx(8))
        binding.recyclerView.apply {
            addItemDecoration(decoration)
            this.attach()
            setNestedScrollingEnabled(false)
        }
        adapter.onClickListener = { _, _, item, _ ->
            val recordName = (item as PersonalRecordDelegate).renderer.primaryValue.value.title
            for (tracker in TrackRegistry.listeners) {
                tracker.trackEvent("action.profile.personal_records.tap", "record_name" to recordName)
            }
            item.renderer.primaryValue.value.tripId?.also {
                val tripId = it.toLong()
                val context = binding.getRootContext()
                val args = TripDetailsActivity.Args(tripId, null)
                val intent = Intent(AppHolder.context, TripDetailsActivity::class.java)
                intent.putExtra("args", args)
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
            true
        }
    }
}

/*
 * Owns a horizontal, scrollable row of record cards inside a single list cell. Its init connects a
 * FastAdapter over the items adapter to the recycler view, adds a scroll tracker and installs a
 * click handler. Every tap is tracked and returns true, but only a record with a trip id opens the
 * trip details screen.
 */
package personalrecords

import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import app.model.TrackRegistry
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import app.core2.AppHolder
import app.ui.kit.Coordinator
import app.ui.binding.RecyclerItemBinding
import bike.cowboy.app.features.trips.details.TripDetailsActivity
import ui.view.getRootContext

class RecordListCoordinator(val binding: RecyclerItemBinding) :
    Coordinator {
    /**
     * Filled by RecordListItem.bindContent; replacing its list changes the cards shown.
     */
    val items = ItemAdapter<RecordItem>()

    init {
        val adapter = FastAdapter.with(items)

        binding.rootView.apply {
            this.adapter = adapter
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addOnScrollListener(RecordsScrollListener())
            adapter.onClickListener =
                { _, _, item, _ ->
                    for (tracker in TrackRegistry.listeners) tracker.track("action.personal_records.tap")

                    item.renderer.tripId?.let {
                        val context = binding.getRootContext()
                        val args = TripDetailsActivity.Args(it, null)
                        val intent = Intent(AppHolder.context, TripDetailsActivity::class.java)
                        intent.putExtra("args", args)
                        // The new-task flag lets the activity start even when the root view's
                        // context is not an activity.
                        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    }

                    true
                }
        }
    }
}

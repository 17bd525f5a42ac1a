/*
 * Sends one analytics event each time the records row comes to rest after a scroll or fling.
 */
package personalrecords

import app.model.TrackRegistry
import androidx.recyclerview.widget.RecyclerView

class RecordsScrollListener : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            for (tracker in TrackRegistry.listeners) tracker.track("action.personal_records.scroll")
        }
    }
}

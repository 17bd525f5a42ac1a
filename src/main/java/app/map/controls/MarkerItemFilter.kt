package app.map.controls

import android.view.View
import com.mikepenz.fastadapter.GenericItem as ListItem
import listing.ItemAdapter

/**
 * Ignores every argument, so each item click is reported as unhandled.
 */
class MarkerItemFilter(val holder: ItemListController) : (View?, ItemAdapter, ListItem, Int) -> Boolean {
  override fun invoke(
    view: View?,
    listContext: ItemAdapter,
    item: ListItem,
    clusterSize: Int,
  ): Boolean {
    // Leaves the event unconsumed
    return false
  }
}

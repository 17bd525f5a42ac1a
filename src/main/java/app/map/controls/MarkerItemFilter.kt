/*
 * A list item click handler tied to a places controller; it ignores its arguments and always
 * reports the click as not handled.
 */
package app.map.controls

import android.view.View
import com.mikepenz.fastadapter.GenericItem as ListItem
import com.mikepenz.fastadapter.IAdapter

internal class MarkerItemFilter(val holder: PlacesListController) : (View?, IAdapter<ListItem>, ListItem, Int) -> Boolean {
  override fun invoke(
    view: View?,
    listContext: IAdapter<ListItem>,
    item: ListItem,
    clusterSize: Int,
  ): Boolean {
    // Leaves the event unconsumed
    return false
  }
}

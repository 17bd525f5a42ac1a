/*
 * Receives each heart-zone state, forwards it to every observer in the array, and then updates the
 * fragment's footerItems adapter when the state carries data. A non-zero totalDuration puts one
 * HeartZonesDelegate into the footer, first removing any existing item with the same identifier. A
 * zero duration removes the matching item instead. Indexes passed to remove are local ones shifted
 * by the item count of adapters ordered before footerItems.
 */
package tripdetails

import bike.cowboy.app.features.trips.details.TripDetailsFragment
import bike.cowboy.coreui.State
import app.belnenia.HeartZonesDelegate
import app.belnenia.HeartZonesRenderer
import app.state.StateObserver
import app.click.ValueTriple

class ActionResultHandler(
    val instanciators: Array<StateObserver>,
    val fragment: TripDetailsFragment
) : Function1<State<HeartZonesRenderer>, Unit> {
    override fun invoke(state: State<HeartZonesRenderer>) {
        instanciators.forEach { it.onState(state) }
        val d = state.tryGetData()
        if (d != null) {
            // Only zero versus non-zero matters: non-zero adds or replaces the heart-zone item,
            // and zero removes it.
            val shouldAdd = d.totalDuration()
            val a = fragment
            if (shouldAdd != 0) {
                val adapter = a.footerItems
                val hzi = HeartZonesDelegate(d)
                // an item with the same id is replaced by the new one
                val newPos = adapter.adapterItems.indexOfFirst { item -> item.identifier == hzi.identifier }
                if (newPos != -1) {
                    // For example, with 3 items in adapters ordered before footerItems and a match
                    // at local index 1, index 4 is removed; with no attached fastAdapter the shift
                    // is 0.
                    adapter.remove(newPos + (adapter.fastAdapter?.getPreItemCountByOrder(adapter.order) ?: 0))
                }
                adapter.add(listOf(hzi))
            } else {
                val adapter = a.footerItems
                // The delegate is built only to read the identifier that the item for this data
                // would carry.
                val id = HeartZonesDelegate(d).identifier
                val source = adapter.fastAdapter
                if (source != null) {
                    val insertPos = source.getPreItemCountByOrder(adapter.order)
                    val count = adapter.adapterItemCount
                    // Each local index is shifted by insertPos and resolved through the
                    // FastAdapter to the item stored there.
                    for (i in 0 until count) {
                        val pos = i + insertPos
                        val entry = source.getRelativeInfo(pos)
                        val item = entry.item
                        if (item != null && entry.adapter != null && id == item.identifier && pos != -1) {
                            adapter.remove(pos)
                        }
                    }
                }
                ValueTriple(false, null, null)
            }
        }
    }
}

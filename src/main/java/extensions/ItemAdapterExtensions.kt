package extensions

import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ModelAdapter
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil

/**
 * Replaces the adapter's items with [items], notifying only the changes (moves too when
 * [detectMoves] is set).
 */
fun <Item : GenericItem> ModelAdapter<Item, Item>.setDiffed(items: List<Item>, detectMoves: Boolean) {
    FastAdapterDiffUtil.set(this, items, detectMoves)
}

/*
 * Tells the FastAdapter diff which items are the same row, by comparing identifiers, and whether a
 * row's content changed, by comparing RiderRowItem models.
 */
package app.group

import com.mikepenz.fastadapter.diff.DiffCallback
import com.mikepenz.fastadapter.GenericItem as ListItem
import app.map.render.RiderRowItem

class GroupItemDiffCallback : DiffCallback<ListItem> {
    override fun getChangePayload(oldItem: ListItem, oldItemPosition: Int, newItem: ListItem, newItemPosition: Int): Any? {
        // No change payload
        return null
    }

    override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
        return oldItem.identifier == newItem.identifier
    }

    override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
        val oldModel = (oldItem as? RiderRowItem)?.model
        val newModel = (newItem as? RiderRowItem)?.model
        // Two items that are not RiderRowItem both give null, so they count as unchanged.
        return oldModel == newModel
    }
}

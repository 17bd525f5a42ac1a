package app.group

import app.diff.DiffCallback
import com.mikepenz.fastadapter.GenericItem as ListItem
import app.map.render.RiderRowItem

class GroupItemDiffCallback : DiffCallback<ListItem> {
    override fun validateItems(oldItem: ListItem, newItem: ListItem) {
        // No validation needed
    }

    override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
        return oldItem.id() == newItem.id()
    }

    override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
        // A non-RiderRowItem gives a null model, so two such items with the same id always count
        // as unchanged.
        val oldModel = (oldItem as? RiderRowItem)?.model
        val newModel = (newItem as? RiderRowItem)?.model
        return oldModel == newModel
    }
}

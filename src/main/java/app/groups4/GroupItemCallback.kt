/*
 * Sets the diff rules for group list items: items match by identifier, contents match when their
 * group renderers are equal, and no change payload is produced.
 */
package app.groups4

import com.mikepenz.fastadapter.diff.DiffCallback
import com.mikepenz.fastadapter.GenericItem

class GroupItemCallback : DiffCallback<GenericItem>
{
    override fun areItemsTheSame(oldItem: GenericItem, newItem: GenericItem) = oldItem.identifier == newItem.identifier

    override fun areContentsTheSame(oldItem: GenericItem, newItem: GenericItem): Boolean
    {
        val oldGroup = (oldItem as? GroupItem)
        val newGroup = (newItem as? GroupItem)
        // Two items that are not GroupItems both give null here and count as unchanged.
        return oldGroup?.renderer == newGroup?.renderer
    }

    override fun getChangePayload(oldItem: GenericItem, oldItemPosition: Int, newItem: GenericItem, newItemPosition: Int): Any? = null

}

/*
 * Base FastAdapter diff callback: items match by identifier and contents by equals.
 */
package ui.view

import com.mikepenz.fastadapter.diff.DiffCallback
import com.mikepenz.fastadapter.GenericItem as ListItem

open class ItemDiffCallback: DiffCallback<ListItem> {
  /**
   * Returning Unit instead of null gives every change a non-null payload.
   */
  final override fun getChangePayload(oldItem: ListItem, oldItemPosition: Int, newItem: ListItem, newItemPosition: Int): Any? = Unit
  final override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean = oldItem.identifier == newItem.identifier
  override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean = oldItem == newItem
}

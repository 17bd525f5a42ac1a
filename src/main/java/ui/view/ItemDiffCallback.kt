package ui.view

import diffing.DiffCallback
import listitems.ListItem

open class ItemDiffCallback: DiffCallback<ListItem> {
  final override fun checkItems(oldItem: ListItem, newItem: ListItem) = Unit
  /**
   * Identity is itemId alone and subclasses cannot change it; content equality stays overridable.
   */
  final override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean = oldItem.itemId() == newItem.itemId()
  override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean = oldItem == newItem
}

/*
 * Diff callback that reports every identifier-matched item's contents as unchanged.
 */
package ui.view

import com.mikepenz.fastadapter.GenericItem as ListItem

class AlwaysChangedDiffCallback: ItemDiffCallback() {
  override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean = true
}

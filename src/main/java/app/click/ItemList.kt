/*
 * A list of items backed by a mutable list. setItems replaces the list with a copy and can signal
 * a full refresh, while addItems appends items and reports only the inserted range.
 */
package app.click

import com.mikepenz.fastadapter.items.BaseItem

open class ItemList @JvmOverloads constructor(
    items: MutableList<BaseItem<*>> = ArrayList()
) : BaseItemList() {

    @set:JvmName("setItemList")
    var items: MutableList<BaseItem<*>> = items

    override fun setItems(newItems: ArrayList<BaseItem<*>>, notify: Boolean) {
        items = ArrayList(newItems)
        if (notify) {
            adapter?.notifyAdapterDataSetChanged()
        }
    }

    override fun addItems(newItems: ArrayList<BaseItem<*>>, position: Int) {
        val currentSize = items.size
        this.items.addAll(newItems)
        // With 3 existing items, position 10 and 2 new items, the insert is reported as starting
        // at 13 with a count of 2.
        adapter?.notifyAdapterItemRangeInserted(currentSize + position, newItems.size)
    }

}

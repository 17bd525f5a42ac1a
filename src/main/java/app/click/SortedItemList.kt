package app.click

import com.mikepenz.fastadapter.items.BaseItem

class SortedItemList @JvmOverloads constructor(
    val comparator: Comparator<BaseItem<*>>?,
    items: MutableList<BaseItem<*>> = mutableListOf()
) : ItemList(items) {

    override fun setItems(newItems: ArrayList<BaseItem<*>>, notify: Boolean) {
        items = ArrayList(newItems)
        comparator?.let{items.sortWith(it)}
        if (notify) {
            adapter?.notifyAdapterDataSetChanged()
        }
    }

    override fun addItems(newItems: ArrayList<BaseItem<*>>, position: Int) {
        items.addAll(newItems)
        // Sorting can move any item, so position is ignored and the whole list is redrawn.
        comparator?.let{items.sortWith(it)}
        adapter?.notifyAdapterDataSetChanged()
    }
}

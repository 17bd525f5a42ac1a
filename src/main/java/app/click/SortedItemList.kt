package app.click

class SortedItemList @JvmOverloads constructor(
    val comparator: Comparator<wj.b_2>?,
    items: MutableList<wj.b_2> = mutableListOf()
) : ItemList(items) {

    override fun setItems(newItems: ArrayList<wj.b_2>, notify: Boolean) {
        items = ArrayList(newItems)
        comparator?.let{items.sortWith(it)}
        if (notify) {
            adapter?.o()
        }
    }

    override fun addItems(newItems: ArrayList<wj.b_2>, position: Int) {
        items.addAll(newItems)
        // Sorting can move any item, so position is ignored and the whole list is passed to o().
        comparator?.let{items.sortWith(it)}
        adapter?.o()
    }
}

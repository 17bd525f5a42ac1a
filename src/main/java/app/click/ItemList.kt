package app.click

open class ItemList @JvmOverloads constructor(
    items: MutableList<wj.b_2> = ArrayList()
) : BaseItemList() {

    var items: MutableList<wj.b_2> = items

    override fun setItems(newItems: ArrayList<wj.b_2>, notify: Boolean) {
        items = ArrayList(newItems)
        if (notify) {
            adapter?.o()
        }
    }

    override fun addItems(newItems: ArrayList<wj.b_2>, position: Int) {
        // Size is read before addAll so the start is old size plus position: 5 items, position 2
        // gives 7.
        val currentSize = items.size
        this.items.addAll(newItems)
        adapter?.q(currentSize + position, newItems.size)
    }

}

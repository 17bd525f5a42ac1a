/*
 * Backs a FastAdapter ItemAdapter with the mutable list the owning ItemList exposes, so every edit
 * the adapter makes lands in that list and is then reported to the attached FastAdapter. The
 * private constructor builds the list view first, and init links it back to this adapter.
 * setNewList hands whole-list replacement to the subclass instead of editing in place.
 */
package app.click

import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IAdapterNotifier
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.items.BaseItem
import com.mikepenz.fastadapter.utils.DefaultItemList

/**
 * A FastAdapter item adapter over the items an [ItemList] holds: the adapter reads and edits
 * [ItemList.items] through [ItemsView], and the subclass tells [adapter] when it replaces them.
 */
abstract class BaseItemList private constructor(private val view: ItemsView) : ItemAdapter<BaseItem<*>>(view) {

    constructor() : this(ItemsView())

    init {
        // ItemsView reaches the list through owner on each access, so this link must be set before
        // the view is used.
        view.owner = this
    }

    /** The FastAdapter this list is attached to, null before FastAdapter.with. */
    val adapter: FastAdapter<BaseItem<*>>?
        get() = fastAdapter

    abstract fun setItems(newItems: ArrayList<BaseItem<*>>, notify: Boolean)

    abstract fun addItems(newItems: ArrayList<BaseItem<*>>, position: Int)

    /** Replaces the items and redraws the list. */
    fun setItems(newItems: List<BaseItem<*>>) = setItems(ArrayList(newItems), true)

    private class ItemsView : DefaultItemList<BaseItem<*>>() {
        lateinit var owner: BaseItemList

        private val list: MutableList<BaseItem<*>>
            get() = (owner as ItemList).items

        override val items: MutableList<BaseItem<*>>
            get() = list

        override val isEmpty: Boolean
            get() = list.isEmpty()

        override fun get(position: Int): BaseItem<*> = list[position]

        override fun size(): Int = list.size

        override fun getAdapterPosition(identifier: Long): Int = list.indexOfFirst { it.identifier == identifier }

        override fun remove(position: Int, preItemCount: Int) {
            // Positions arrive in FastAdapter's global numbering, and subtracting preItemCount
            // (items in earlier adapters) gives the local index: position 7 with 3 earlier items
            // removes local index 4.
            list.removeAt(position - preItemCount)
            fastAdapter?.notifyAdapterItemRemoved(position)
        }

        override fun removeRange(position: Int, itemCount: Int, preItemCount: Int) {
            // The count is clamped to the items left: with 5 items, preItemCount 2, position 5
            // (local 3) and itemCount 10, only 2 go. Each removal shifts later items down, so the
            // same index is removed each time.
            val count = minOf(itemCount, list.size - position + preItemCount)
            repeat(count) { list.removeAt(position - preItemCount) }
            fastAdapter?.notifyAdapterItemRangeRemoved(position, count)
        }

        override fun move(fromPosition: Int, toPosition: Int, preItemCount: Int) {
            val item = list.removeAt(fromPosition - preItemCount)
            list.add(toPosition - preItemCount, item)
            fastAdapter?.notifyAdapterItemMoved(fromPosition, toPosition)
        }

        override fun clear(preItemCount: Int) {
            // The size is read before clearing so the notified range covers the removed items.
            val count = list.size
            list.clear()
            fastAdapter?.notifyAdapterItemRangeRemoved(preItemCount, count)
        }

        override fun set(position: Int, item: BaseItem<*>, preItemCount: Int) {
            list[position - preItemCount] = item
            fastAdapter?.notifyAdapterItemChanged(position)
        }

        override fun addAll(items: List<BaseItem<*>>, preItemCount: Int) {
            // New items go at the end, so the inserted range starts at the old size plus
            // preItemCount.
            val start = list.size
            list.addAll(items)
            fastAdapter?.notifyAdapterItemRangeInserted(preItemCount + start, items.size)
        }

        override fun addAll(position: Int, items: List<BaseItem<*>>, preItemCount: Int) {
            list.addAll(position - preItemCount, items)
            fastAdapter?.notifyAdapterItemRangeInserted(position, items.size)
        }

        override fun set(items: List<BaseItem<*>>, preItemCount: Int, adapterNotifier: IAdapterNotifier?) {
            val previousCount = list.size
            // When handed the backing list itself, clearing would empty the source too, so the
            // copy is skipped and only the notification runs.
            if (items !== list) {
                list.clear()
                list.addAll(items)
            }
            fastAdapter?.let { (adapterNotifier ?: IAdapterNotifier.DEFAULT).notify(it, items.size, previousCount, preItemCount) }
        }

        override fun setNewList(items: List<BaseItem<*>>, notify: Boolean) {
            // The subclass decides how the items are stored and whether the list is notified.
            owner.setItems(ArrayList(items), notify)
        }
    }
}

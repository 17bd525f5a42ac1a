package recycler

import android.view.View
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter

/** Click listener of a list's items: the view, the adapter, the item and its position. */
typealias ItemClickListener = (View?, IAdapter<GenericItem>, GenericItem, Int) -> Boolean

/**
 * Holds a list's items for diffing, with the FastAdapter that shows them and its click listener.
 */
class RendererAdapter : ItemAdapter<GenericItem>() {
    val recyclerAdapter: FastAdapter<GenericItem> = FastAdapter.with(this)

    var onItemClick: ItemClickListener?
        get() = recyclerAdapter.onClickListener
        set(value) {
            recyclerAdapter.onClickListener = value
        }
}

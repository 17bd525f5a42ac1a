package app.lambda2

import adapter.FastAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.Y_2
import androidx.recyclerview.widget.y0_2
import app.compose.ComposeLambda
import app.click.ItemList
import selection.SlotSelectionTracker
import snap.SnapNotifyMode
import app.autounlock.SnapPositionListener

/**
 * Drives a horizontal, reversed, snapping list in which the snapped item is the single selected
 * one.
 */
class CarouselController(val recyclerView: RecyclerView) {
    lateinit var snapHelper: ComposeLambda

    private val items = ItemList()

    private val adapter = FastAdapter.of(items)

    private val lazyHolder = lazy { SlotSelectionTracker(adapter) }

    /**
     * Returns null on an empty list. Otherwise it clears the selection, selects position and
     * returns the item there.
     */
    fun getItem(position: Int): CarouselAdapterDelegate? {
        if(items.allItems().isEmpty()){
            return null
        }

        lazyHolder.value.deselect()
        lazyHolder.value.select(position)
        return items.itemAt(position) as CarouselAdapterDelegate?
    }

    init {
        val snapHelper: y0_2 = Y_2()

        // reverseLayout is true, so position 0 is laid out at the end edge of the list.
        val linearLayoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, true)
        recyclerView.setAdapter(adapter)
        recyclerView.setLayoutManager(linearLayoutManager)
        // A tap only scrolls. Selection follows when the snap listener sees the scroll settle, and
        // returning true marks the click handled.
        adapter.onClickListener = { _, _, _, position ->
            recyclerView.smoothScrollToPosition(position)
            true
        }

        snapHelper.b(recyclerView)

        // Selects the snapped item once scrolling has settled on a new position
        var lastSnapPosition = 0
        val snapListener: (Int) -> Unit = { position ->
            if (position != lastSnapPosition) {
                lastSnapPosition = position
                getItem(position)
            }
        }

        snapHelper.b(recyclerView)
        recyclerView.k(
            SnapPositionListener(
                snapHelper,
                SnapNotifyMode.NOTIFY_ON_SCROLL_STATE_IDLE,
                snapListener
            )
        )

        // The decoration reads this controller's recyclerView width on every offset pass.
        recyclerView.i(CarouselItemDecoration(this))
    }
}

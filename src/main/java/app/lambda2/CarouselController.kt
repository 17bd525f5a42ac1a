/*
 * Drives a horizontal RecyclerView carousel of CarouselAdapterDelegate items through a
 * FastAdapter. submitPositions replaces the items through a diff, and a LinearSnapHelper snaps
 * scrolling to a single item. When scrolling goes idle on a new snapped index, the listener
 * selects that item through the select extension and reports the index to onPositionSelected.
 * Clicking an item smooth-scrolls to it. CarouselItemDecoration reads recyclerView.width to pad
 * the first and last items.
 */
package app.lambda2

import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.select.getSelectExtension
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.SnapHelper
import app.click.ItemList
import app.map.controls.PositionRenderer
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import io.sentry.vendor.Conversions
import app.autounlock.SnapNotifyBehavior as SnapNotifyMode
import app.autounlock.SnapPositionListener

class CarouselController(val recyclerView: RecyclerView) {
    lateinit var snapHelper: SnapHelper

    private val items = ItemList()

    internal val adapter = FastAdapter.with(items)

    /**
     * Created on first read, in getItem, after the empty-list check.
     */
    private val lazyHolder = lazy { adapter.getSelectExtension() }

    /** Called with the index of the item the carousel settles on. */
    var onPositionSelected: ((Int) -> Unit)? = null

    /** Index of the item showing position, or -1. */
    fun indexOf(position: PositionRenderer): Int =
        items.adapterItems.indexOfFirst { (it as CarouselAdapterDelegate).position == position }

    /** Shows one item per position, in order; each is half the list width less two Conversions.dpToPx(20). */
    fun submitPositions(positions: List<PositionRenderer>) {
        // Uses the width at call time. For example, a width of 1080 with dpToPx(20) equal to 40
        // gives 540 - 80 = 460.
        val itemWidth = recyclerView.width / 2 - Conversions.dpToPx(20) * 2
        // Every delegate carries its index and positions.size, so each submission rebuilds all
        // items and each card's side cells follow its new place.
        FastAdapterDiffUtil.set(items, positions.mapIndexed { index, position ->
            CarouselAdapterDelegate(position, itemWidth, index, positions.size)
        })
    }

    /**
     * Returns null when there are no items; otherwise clears any selection, selects position and
     * returns the item at that position.
     */
    fun getItem(position: Int): CarouselAdapterDelegate? {
        if(items.adapterItems.isEmpty()){
            return null
        }

        lazyHolder.value.deselect()
        lazyHolder.value.select(position)
        return items.getAdapterItem(position) as CarouselAdapterDelegate?
    }

    init {
        val snapHelper: SnapHelper = LinearSnapHelper()

        // The third argument, reverseLayout true, lays index 0 out at the end edge, so the list
        // runs from the right in left-to-right layouts.
        val linearLayoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, true)
        recyclerView.setAdapter(adapter)
        recyclerView.setLayoutManager(linearLayoutManager)
        adapter.onClickListener = { _, _, _, position ->
            recyclerView.smoothScrollToPosition(position)
            true
        }

        snapHelper.attachToRecyclerView(recyclerView)

        // Selects the snapped item once scrolling has settled on a new position
        var lastSnapPosition = 0
        val snapListener: (Int) -> Unit = { position ->
            if (position != lastSnapPosition) {
                lastSnapPosition = position
                getItem(position)
                onPositionSelected?.invoke(position)
            }
        }

        snapHelper.attachToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(
            SnapPositionListener(
                snapHelper,
                SnapNotifyMode.NOTIFY_ON_SCROLL_STATE_IDLE,
                snapListener
            )
        )

        recyclerView.addItemDecoration(CarouselItemDecoration(this))
    }
}

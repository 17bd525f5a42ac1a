package app.autounlock

import androidx.recyclerview.widget.GridLayoutManager

/**
 * SpanSizeLookup that returns the span size given by sizeCallback for each position
 */
class SpanSizeAdapter(val sizeCallback: (Int) -> Int) : GridLayoutManager.SpanSizeLookup() {

    /**
     * GridLayoutManager uses this value directly, so the callback must return between 1 and
     * spanCount.
     */
    override fun getSpanSize(position: Int): Int {
        return sizeCallback(position)
    }
}

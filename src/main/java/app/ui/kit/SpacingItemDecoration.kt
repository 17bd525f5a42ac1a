package app.ui.kit

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(val spacing: Int = 0) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // Every placed item gets the same right offset, so the gaps stay even along the list; an
        // unplaced item gets none.
        outRect.right = if (position == RecyclerView.NO_POSITION) 0 else spacing
    }
}

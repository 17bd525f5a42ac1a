/*
 * Item decoration that shows a pinned copy of the first highlighted rider row while that row lies
 * below the visible area. On each draw it scans the adapter for the row, binds it into the lazily
 * created RiderRowCoordinator, and makes a tap on the header scroll to it. The visible field
 * remembers the last state, so the container changes only on transitions.
 */
package app.groups

import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.GenericItem
import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.map.render.RiderRowCoordinator
import app.map.render.RiderRowItem
import app.ui.binding.NestedCardBinding
import datastore.isTrue

class FloatingHeaderDecoration(private val adapter: FastAdapter<GenericItem>,
        private val binding: NestedCardBinding, private val container: View) : RecyclerView.ItemDecoration() {

  private var visible: Boolean = false
  private val header: Lazy<RiderRowCoordinator> = lazy { RiderRowCoordinator(binding.item) }

  override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    super.onDrawOver(canvas, parent, state)
    // Scan from the top for the first flagged row, up to the adapter's item count
    var index = 0
    var headerPosition: Int?
    while (true) {
      if ((adapter.getItem(index) as? RiderRowItem)?.model?.isHighlighted.isTrue()) {
        headerPosition = index
        break
      }
      index++
      if (index > adapter.itemCount) {
        headerPosition = null
        break
      }
    }
    headerPosition?.let { pos ->
            (adapter.getItem(pos) as? RiderRowItem)?.model?.let {
                    header.value.bind(it, true)
                    binding.item.root.setOnClickListener { parent.smoothScrollToPosition(pos) } }
    }
    // For example, with the highlighted row at 12 and the last visible position 8, 8 < 12 shows
    // the header. Once row 12 scrolls into view, the header hides. A non-linear layout manager
    // counts as position 0.
    val shouldShow: Boolean = if (adapter.itemCount > 0 && headerPosition != null) {
      (((parent.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: 0) < headerPosition).isTrue()
    } else {
      false
    }
    when {
      !visible && shouldShow -> {
        container.visibility = View.VISIBLE
        visible = true
      }
      visible && !shouldShow -> {
        io.sentry.util.ViewHelpers.hide(container)
        visible = false
      }
    }
  }
}

package app.ui.kit

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A simple [RecyclerView.ItemDecoration] that sets the specified spacing on each side of the item view.
 *
 * @param topSpacing The spacing to be applied to the top of the item.
 * @param bottomSpacing The spacing to be applied to the bottom of the item.
 * @param leftSpacing The spacing to be applied to the left of the item.
 * @param rightSpacing The spacing to be applied to the right of the item.
 */
class SpacingItemDecoration2(
   val topSpacing: Int = 0,
   val bottomSpacing: Int = 0,
   val leftSpacing: Int = 0,
   val rightSpacing: Int = 0,
) : RecyclerView.ItemDecoration() {

   override fun getItemOffsets(
      outRect: Rect,
      view: View,
      parent: RecyclerView,
      state: RecyclerView.State,
   ) {
      // Every item gets the same offsets regardless of position, so adjacent items are separated
      // by bottomSpacing plus topSpacing, e.g. 8 and 8 give 16.
      with(outRect) {
         bottom = bottomSpacing
         top = topSpacing
         left = leftSpacing
         right = rightSpacing
      }
   }
}

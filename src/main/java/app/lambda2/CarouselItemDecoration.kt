/*
 * Pads the first adapter item on its right and the last item on its left by a quarter of the
 * carousel width plus Conversions.dpToPx(20); items in between get no offset.
 */
package app.lambda2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.sentry.vendor.Conversions

class CarouselItemDecoration(
    private val carousel: CarouselController
) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val carousel = carousel
        // A view being removed can report NO_POSITION (-1), which matches neither check and gets
        // no offset.
        val argPosition = parent.getChildViewHolder(view).getAdapterPosition()

        // A quarter of the carousel width plus Conversions.dpToPx(20). For example, a width of 1080 gives 270 +
        // Conversions.dpToPx(20).
        val halfSize = (carousel.recyclerView.width / 4)
        val halfSpace = halfSize + (Conversions.dpToPx(20))

        // With a single item, index 0 is also the last item but gets only the right offset,
        // because this branch returns first.
        if(argPosition == 0){
            outRect.right = halfSpace
            return
        }

        if(argPosition == state.itemCount - 1){
            outRect.left = halfSpace
            return
        }
    }
}

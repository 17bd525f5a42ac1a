/*
 * Reports how far the bottom sheet's scroll view has scrolled, as a percentage, to the sheet's
 * optional progress listener on each scroll change.
 */
package app.ui.kit

import android.view.View
import bike.cowboy.coreui.views.BottomSheetView

class BottomSheetScrollListener(val bottomSheet: BottomSheetView) : View.OnScrollChangeListener {

    override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val binding = bottomSheet.binding
        val bottom = binding.scrollview.getChildAt(0).bottom
        val scrollView = binding.scrollview
        val scrollRange = bottom - scrollView.height
        // The range is the first child's bottom minus the view's height: with a bottom of 1500, a
        // height of 1000 and scrollY 250, progress is 50.
        val progress = scrollView.scrollY.toFloat() / scrollRange * 100.0f
        bottomSheet.scrollProgressListener?.invoke(progress)
    }
}

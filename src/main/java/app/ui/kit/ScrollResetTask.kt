/*
 * Smoothly scrolls a bottom sheet's scroll view back to its origin over a set duration, once,
 * provided the view in the shared reference is still set and its lifecycle is not destroyed.
 */
package app.ui.kit

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import bike.cowboy.coreui.views.BottomSheetView
import bike.cowboy.coreui.views.DisablingNestedScrollView
import kotlin.jvm.internal.Ref

class ScrollResetTask : Runnable {
   val viewRef: Ref.ObjectRef<View?>
   val view: View
   val sheetView: BottomSheetView
   /**
    * Scroll animation length passed straight to smoothScrollBy.
    */
   val duration: Int

   constructor(
      viewRef: Ref.ObjectRef<View?>,
      view: View,
      sheetView: BottomSheetView,
      duration: Int,
   ) {
      this.viewRef = viewRef
      this.view = view
      this.sheetView = sheetView
      this.duration = duration
   }

   override fun run() {
      val viewRef = this.viewRef
      val viewWeak = viewRef.element
      if (viewWeak != null) {
         val lifecycleOwner = viewWeak.findViewTreeLifecycleOwner()
         if (lifecycleOwner != null) {
            val lifecycle = lifecycleOwner.lifecycle
            val state = lifecycle.currentState
            // A missing lifecycle owner or a destroyed lifecycle skips the scroll.
            if (state != Lifecycle.State.DESTROYED) {
               val view = this.view as DisablingNestedScrollView
               with(this.sheetView) {
                  // Scrolls back to the top over the given duration
                  val scrollView = binding.scrollview
                  // Scrolling by the negated current offsets lands on 0,0; from scrollY 240 the
                  // vertical step is -240.
                  scrollView.smoothScrollBy(-scrollView.scrollX, -scrollView.scrollY, duration)
                  // Clearing the shared reference makes later runs with the same reference do
                  // nothing.
                  viewRef.element = null
               }
            }
         }
      }
   }

}

/*
 * Refreshes a bottom sheet's state once, later, provided the view held in the shared reference is
 * still set and its lifecycle is not destroyed.
 */
package app.ui.kit

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import bike.cowboy.coreui.views.BottomSheetView
import bike.cowboy.coreui.views.DisablingNestedScrollView
import kotlin.jvm.internal.Ref

class DeferredSheetAction : Runnable {
   val viewRef: Ref.ObjectRef<View?>
   val view: View
   val sheetView: BottomSheetView

   constructor(
      viewRef: Ref.ObjectRef<View?>,
      view: View,
      sheetView: BottomSheetView,
   ) {
      this.viewRef = viewRef
      this.view = view
      this.sheetView = sheetView
   }

   override fun run() {
      val viewRef = this.viewRef
      // A null element, such as after an earlier run cleared it, skips the action.
      val viewWeak = viewRef.element
      if (viewWeak != null) {
         val lifecycleOwner = viewWeak.findViewTreeLifecycleOwner()
         if (lifecycleOwner != null) {
            val lifecycle = lifecycleOwner.lifecycle
            val state = lifecycle.currentState
            // A view without a lifecycle owner, or whose owner is destroyed, is skipped, so the
            // sheet is not touched after teardown.
            if (state != Lifecycle.State.DESTROYED) {
               val view = this.view as DisablingNestedScrollView
               this.sheetView.updateSheetState()
               // Clearing the shared reference makes any later run with the same reference a
               // no-op.
               viewRef.element = null
            }
         }
      }
   }
}

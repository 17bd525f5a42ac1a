/*
 * Listens for app bar offset changes and, for each offset that differs from the last recorded one,
 * posts a DeferredActionRunnable carrying this listener, the offset and the app bar to the view's
 * queue.
 */
package app.ui.kit

import com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener as OffsetChangedListener
import com.google.android.material.appbar.AppBarLayout

class AppBarOffsetListener(
   val rangeStart: Int,
   val rangeEnd: Int,
   val callback: (Int) -> Any?,
) : OffsetChangedListener {
   val lazyHandler: Lazy<Any?> = lazy(EvaluatorFactory.FALLBACK_ARGB_EVALUATOR)
   /**
    * Starts at Int.MIN_VALUE, so any first offset other than that value counts as a change.
    */
   var previousOffset = Int.MIN_VALUE

   override fun onOffsetChanged(view: AppBarLayout?, offset: Int) {
      if (offset != this.previousOffset) {
         if (view != null) {
            view.post(DeferredActionRunnable(
               this,
               offset,
               view,
               1,
            ))
         }
         return
      }
   }
}

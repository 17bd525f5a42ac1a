/*
 * Pins the fragment's widget when a view is tapped. Both tags make the same call, so the button
 * and the preview behave alike.
 */
package widgets

import android.view.View
import app.widgets.pinWidget

internal class WidgetClickListener(
    val fragment: WidgetItemFragment,
    val tag: Int
    ) : View.OnClickListener {
  override fun onClick(view: View) {
    when (this.tag) {
      (0) -> pinWidget(
          fragment.args.widgetInfo,
          fragment.requireContext()
      )

      else -> pinWidget(
          fragment.args.widgetInfo,
          fragment.requireContext()
      )
    }
  }
}

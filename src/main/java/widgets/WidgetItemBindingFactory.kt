/*
 * Builds a WidgetItemBinding from an inflated root view. It checks five child views by ID in a
 * fixed nested order, casting each to its expected type. The first one missing stops the chain
 * with a NullPointerException that names it. The shared companion instance is the one passed to
 * the binding delegate, and its constructor arguments are not kept.
 */
package widgets

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.WidgetItemBinding
import app.keyevent.ViewFinder as ViewLookup
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

internal class WidgetItemBindingFactory(
  arity: Int,
  owner: Class<*>,
  name: String,
  signature: String,
  flags: Int
) : (View) -> WidgetItemBinding {
  companion object {
    val bindingFactory =
      WidgetItemBindingFactory(
        1, WidgetItemBinding::class.java, "bind",
        "bind(Landroid/view/View;)Lbike/cowboy/app/databinding/CbyFragmentWidgetItemBinding;", 0
      )
  }

  // Looks up each required view in order; the last ID tried names the missing view
  override fun invoke(rootView: View): WidgetItemBinding {
    // Set before the first lookup so that a missing button is reported correctly.
    var i = 2131361897
    val materialButton = ViewLookup.findChildViewById(2131361897, rootView) as MaterialButton?
    if (materialButton != null) {
      i = 2131362461
      // The LinearLayout is only checked for presence. It does not go into the binding.
      if ((ViewLookup.findChildViewById(2131362461, rootView) as LinearLayout?) != null) {
        i = 2131362543
        val description = ViewLookup.findChildViewById(2131362543, rootView) as MaterialTextView?
        if (description != null) {
          i = 2131362899
          val previewImage = ViewLookup.findChildViewById(2131362899, rootView) as ImageView?
          if (previewImage != null) {
            i = 2131363006
            val label = ViewLookup.findChildViewById(2131363006, rootView) as MaterialTextView?
            if (label != null) {
              // The root must be a ConstraintLayout, or this cast throws ClassCastException.
              return WidgetItemBinding(rootView as ConstraintLayout, materialButton, description, previewImage, label)
            }
          }
        }
      }
    }
    // i names the lookup that failed. For example, a missing label reports the resource name for
    // 2131363006.
    throw NullPointerException(
        "Missing required view with ID: ".plus(rootView.getResources().getResourceName(i))
    )
  }
}

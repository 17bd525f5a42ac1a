/*
 * Builds a WidgetListBinding from an inflated root view. It checks four child views by ID in a
 * fixed nested order and casts each to its expected type. The chain stops at the first missing
 * view and throws a NullPointerException that names it. Callers use the shared companion instance,
 * and its constructor arguments are not kept.
 */
package widgets

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.WidgetListBinding
import app.keyevent.ViewFinder as ViewLookup
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout

internal class WidgetListBindingFactory(
  arity: Int,
  owner: Class<*>,
  name: String,
  signature: String,
  flags: Int
) : (View) -> WidgetListBinding {
  companion object {
    val bindingFactory =
      WidgetListBindingFactory(
        1, WidgetListBinding::class.java, "bind",
        "bind(Landroid/view/View;)Lbike/cowboy/app/databinding/CbyFragmentWidgetListBinding;", 0
      )
  }

  // Looks up each required view in order; the last ID tried names the missing view
  override fun invoke(rootView: View): WidgetListBinding {
    var i = 2131361929
    // The app bar is only checked for presence. It does not go into the binding.
    if ((ViewLookup.findChildViewById(2131361929, rootView) as AppBarLayout?) != null) {
      i = 2131363823
      val tabLayout = ViewLookup.findChildViewById(2131363823, rootView) as TabLayout?
      if (tabLayout != null) {
        i = 2131363908
        val materialToolbar = ViewLookup.findChildViewById(2131363908, rootView) as MaterialToolbar?
        if (materialToolbar != null) {
          i = 2131364077
          val viewPager = ViewLookup.findChildViewById(2131364077, rootView) as ViewPager2?
          if (viewPager != null) {
            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return WidgetListBinding(rootView as ConstraintLayout, tabLayout, materialToolbar, viewPager)
          }
        }
      }
    }
    // i holds the ID of the failed lookup. For example, a missing pager reports the resource name
    // for 2131364077.
    throw NullPointerException(
        "Missing required view with ID: ".plus(rootView.getResources().getResourceName(i))
    )
  }
}

/*
 * Builds a SafetyOnboardingBinding from an inflated root view. It looks up seven child views by ID
 * in a fixed nested order, and each lookup casts to the expected view type. The first lookup that
 * returns null stops the chain, and a NullPointerException is thrown naming that view. Callers use
 * the shared companion instance. Its constructor arguments are never stored.
 */
package talmeza

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.SafetyOnboardingBinding
import app.ui.binding2.CellBinding
import app.keyevent.ViewFinder as ViewLookup
import bike.cowboy.coreui.views.snickers.BeldenoContainer
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

class SafetyOnboardingBindingFactory(
  arity: Int,
  owner: Class<*>,
  name: String,
  signature: String,
  flags: Int
) : Function1<View, SafetyOnboardingBinding> {
  companion object {
    /**
     * The single shared instance that view-binding delegates receive.
     */
    val bindingFactory =
      SafetyOnboardingBindingFactory(
        1, SafetyOnboardingBinding::class.java, "bind",
        "bind(Landroid/view/View;)Lbike/cowboy/app/databinding/CbyFragmentTalmeZaBinding;", 0
      )
  }

  // Looks up each required view in order; the last ID tried names the missing view
  override fun invoke(rootView: View): SafetyOnboardingBinding {
    // Starts at the first ID so that the error message is right even when the first lookup fails.
    var i = 2131361894
    // A view that exists but has another type throws ClassCastException here, not the
    // NullPointerException below.
    val button = ViewLookup.findChildViewById(2131361894, rootView) as MaterialButton?
    if (button != null) {
      i = 2131362680
      val includedView = ViewLookup.findChildViewById<View>(2131362680, rootView)
      if (includedView != null) {
        // Binding the included view checks its own children and may throw from there. The result
        // is not kept.
        CellBinding.bind(includedView)
        i = 2131363473
        val textView = ViewLookup.findChildViewById(2131363473, rootView) as MaterialTextView?
        if (textView != null) {
          i = 2131363486
          if ((ViewLookup.findChildViewById(2131363486, rootView) as LottieAnimationView?) != null) {
            i = 2131363568
            if ((ViewLookup.findChildViewById(2131363568, rootView) as ImageView?) != null) {
              i = 2131363720
              if ((ViewLookup.findChildViewById(2131363720, rootView) as BeldenoContainer?) != null) {
                i = 2131363902
                if ((ViewLookup.findChildViewById(2131363902, rootView) as MaterialTextView?) != null) {
                  // Only the root, the button and the first text view go into the binding. The
                  // other four views are only checked for presence. The root must be a
                  // ConstraintLayout, or the cast throws.
                  return SafetyOnboardingBinding(rootView as ConstraintLayout, button, textView)
                }
              }
            }
          }
        }
      }
    }
    // i holds the ID of the lookup that failed. For example, if the Lottie view is absent, i is
    // 2131363486 and its resource name is reported.
    throw NullPointerException(
        "Missing required view with ID: ".plus(rootView.getResources().getResourceName(i))
    )
  }
}

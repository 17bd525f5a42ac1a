/*
 * Shows the crash-detection overview screen. Once the view exists, it records a screen-view track,
 * makes links in the text clickable and gives the button its click handler. The binding comes from
 * the shared factory through a delegate. The helper is lazy, and the result launcher is registered
 * when the fragment is constructed.
 */
package talmeza

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.fragment.app.Fragment
import app.badges.BadgeClickHandler
import app.cache2.FragmentBindingDelegate
import app.callbacks.ActivityResultHandler
import app.lambda.DispatchLambda
import app.model.TrackRegistry
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult

internal class SafetyOnboardingFragment : Fragment(2131558716) {

  private val binding by FragmentBindingDelegate.viewBinding(this, SafetyOnboardingBindingFactory.bindingFactory)

  val lazyHelper = lazy(DispatchLambda(this, 28))

  /**
   * Declaring this as a property registers it during construction, which activity-result
   * registration requires: it must happen before the fragment is started.
   */
  val permissionLauncher =
      registerForActivityResult(StartActivityForResult(), ActivityResultHandler(this, 15))

  override fun onViewCreated(view: View, bundle: Bundle?) {
    super.onViewCreated(view, bundle)

    TrackRegistry.setTrack(this, "screenview.crash_detection.overview")

    // Without LinkMovementMethod, link spans in this text would not respond to taps.
    binding.textView.movementMethod = LinkMovementMethod.getInstance()

    val clickHandler = BadgeClickHandler(this, 11)

    binding.button.setOnClickListener(clickHandler)
  }
}

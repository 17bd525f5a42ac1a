/*
 * Shows an error screen over a non-interactive map when care technicians can't be offered at the
 * user's location. The arguments decide the wording: with hasServiceInArea true it shows a
 * loading-trouble title, message and a reload label, otherwise an outside-service-area text and a
 * notify label. The map is centred on the passed position, if there is one, through a
 * CameraAnimator.
 */
package map.care

import android.os.Bundle
import android.view.View
import app.cache2.FragmentBindingDelegate
import app.common.util.coordinatesToLatLng
import app.dashboard5.ActionClickListener
import app.fragment.ParcelableArgs
import app.map.controls.MapListenerRegistry
import app.navigation2.HomeButtonStyle
import app.navigation2.ToolbarController
import app.ui.binding.CareErrorBinding
import bike.cowboy.app.R
import bike.cowboy.business.models.Position
import io.sentry.util.ContextHelpers
import kotlinx.parcelize.Parcelize
import navigation.map.BaseNavigationFragment
import com.google.android.gms.maps.GoogleMap
import ui.view.setTextResource

class NoTechniciansFragment : BaseNavigationFragment(R.layout.fragment_care_error) {
  val binding: CareErrorBinding by FragmentBindingDelegate.viewBinding(this, CareErrorBinder)
  /**
   * Read lazily from the "args" bundle entry on first access; a missing entry throws
   * NullPointerException, and a ParcelableArgs of another type fails the cast.
   */
  val args by lazy {
    (arguments?.getParcelable<ParcelableArgs>("args")
      ?: throw NullPointerException("null cannot be cast to non-null type bike.cowboy.app.features.care.location.NoTechniciansFragment.Args")) as Args
  }
  @Parcelize
  data class Args(
    val position: Position?,
    val hasServiceInArea: Boolean
  ) : ParcelableArgs

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Resolves a theme colour attribute against the current context for the toolbar's arrow icon.
    val iconColor = ContextHelpers.themeColor(2130968973, requireContext())
    ToolbarController(binding.toolbar, HomeButtonStyle.ARROW, "", requireActivity(), iconColor = iconColor)
    binding.title.setText((if (args.hasServiceInArea) R.string.no_technicians_in_area_having_trouble_loading_our_list_of_technicians_title else R.string.care_unavailable_outside_of_service_area_title))
    binding.message.setText((if (args.hasServiceInArea) R.string.no_technicians_in_area_having_trouble_loading_our_list_of_technicians_text else R.string.care_is_only_available_in_your_area_when_cycling))
    binding.button.button.setTextResource(if (args.hasServiceInArea) R.string.reload else R.string.notify_me)
    // The button's click handling is the same for both wordings; only its label differs.
    binding.button.setOnClickListener(ActionClickListener(this, 26))
  }

  override fun getContainerConfig(): BaseNavigationFragment.MapContainerConfig =
    BaseNavigationFragment.MapContainerConfig(binding.mapView)

  override fun configureMap(map: GoogleMap, listeners: MapListenerRegistry) {
    // Gestures are disabled so the user cannot move the camera away from the position set below.
    map.uiSettings.setAllGesturesEnabled(false)
    // No callback is passed, so camera-idle events only reset the animator's flag.
    val cameraAnimator = CameraAnimator(map, listeners)
    // With a null position the camera stays where the map starts; otherwise it animates there at
    // zoom 11.
    args.position?.let { cameraAnimator.animateCamera(coordinatesToLatLng(it.coordinates), 11f) }
  }

}

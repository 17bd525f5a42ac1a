/*
 * Shows one street number field for a place chosen in the search, with that place's full address
 * as helper text under it. The place arrives in Args and is read lazily through
 * SearchArgsProvider2. The input presenter is also lazy and builds on the view binding, so it must
 * not be read before the view exists. Back pops this step off the parent fragment manager, and the
 * primary button is handed to BadgeClickHandler.
 */
package bike.cowboy.app.features.search

import app.model.TrackRegistry.setTrack as trackScreen
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.badges.BadgeClickHandler
import app.fragment.ParcelableArgs
import app.phone.TextInputPresenter
import app.ui.binding2.InputFieldBinding
import bike.cowboy.app.R
import bike.cowboy.app.databinding.AddressStreetNumberBinding
import app.search.placeui.SearchArgsProvider2
import app.search.placeui.PlaceSearchFactory
import kotlinx.parcelize.Parcelize
import presenters.HeaderPresenter
import viewbinding.viewBinding

class AddressStreetNumberFragment : Fragment(R.layout.address_street_number) {
  @Parcelize
  data class Args(val place: PlaceSearchViewModel.Result) : ParcelableArgs

  private val binding by viewBinding(AddressStreetNumberBinding::bind)
  /**
   * Internal, and args delegates to this same lazy, so both read one value that is resolved on
   * first use.
   */
  internal val argsLazy = lazy(SearchArgsProvider2(this))
  private val args: Args by argsLazy
  /** The street number field, which the submit button (BadgeClickHandler action 12) reads. */
  internal val inputPresenterLazy = lazy { TextInputPresenter(InputFieldBinding.bind(binding.street.root), arrayOf()) {} }
  private val presenter by PlaceSearchFactory.lifecycleAware(this) { HeaderPresenter(this) }

  override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    trackScreen(this, "screenview.care.location")
    presenter.setup(R.string.select_care_place, null)
    // Reading value here creates the presenter after the view exists, because binding.street is
    // only valid once onViewCreated runs.
    inputPresenterLazy.value.bind(R.string.cby_care_appointment_address_street_number_label, null)
    // The helper text shows the chosen place's full address, so the user sees which address the
    // number belongs to.
    binding.street.inputLayout.helperText = args.place.place.fullAddress
    // Back returns to the search, which added this step to the back stack, instead of finishing
    // the host activity.
    binding.back.setOnClickListener { parentFragmentManager.popBackStack() }
    binding.primaryButton.setOnClickListener(BadgeClickHandler(this, 12))
  }
}

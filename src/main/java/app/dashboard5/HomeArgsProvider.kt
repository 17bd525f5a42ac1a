package app.dashboard5

import androidx.fragment.app.Fragment
import app.fragment.ParcelableArgs
import bike.cowboy.app.features.home.HomeActivity

class HomeArgsProvider(private val fragment: Fragment) : () -> HomeActivity.Args.Section.PlaceSection {
  /**
   * Missing arguments, or an "args" value that is not a PlaceSection, make the cast throw.
   */
  override fun invoke() =
    fragment.arguments?.getParcelable<ParcelableArgs>("args") as HomeActivity.Args.Section.PlaceSection
}

/*
 * Fetches the rating fragment's arguments under KEY as its Args type. A missing bundle, a missing
 * entry or a different Args type makes the cast throw.
 */
package care.rating.support

import androidx.fragment.app.Fragment
import app.fragment.ParcelableArgs
import bike.cowboy.app.features.care.rating.TechnicianRatingFragment

class TechnicianRatingArgsProvider(private val fragment: Fragment) : () -> TechnicianRatingFragment.Args {
  companion object{
    const val KEY= "args"
  }
  override operator fun invoke() =
      fragment.arguments?.getParcelable<ParcelableArgs>(KEY) as TechnicianRatingFragment.Args
}

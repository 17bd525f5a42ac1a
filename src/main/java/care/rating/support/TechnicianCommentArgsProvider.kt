/*
 * Reads the comment fragment's arguments stored under KEY and casts them to its Args type.
 */
package care.rating.support

import androidx.fragment.app.Fragment
import app.fragment.ParcelableArgs
import bike.cowboy.app.features.care.rating.TechnicianCommentFragment

class TechnicianCommentArgsProvider(private val fragment: Fragment) : () -> TechnicianCommentFragment.Args {
  companion object{
    const val KEY= "args"
  }
  override operator fun invoke(): TechnicianCommentFragment.Args {
    // A missing bundle or entry gives null, and the cast to a non-null type then throws; an entry
    // of another ParcelableArgs type throws too.
    return fragment.arguments?.getParcelable<ParcelableArgs>(KEY) as TechnicianCommentFragment.Args
  }
}

/*
 * Reads the Parcelable stored under the key "args" in the fragment's arguments and returns it as
 * ConfirmFragment.Args.
 */
package app.jalbevik.confirm

import androidx.fragment.app.Fragment
import app.fragment.ParcelableArgs

class ArgsProvider(
  @JvmField val fragment: Fragment,
) : Function0<ConfirmFragment.Args> {
  override fun invoke(): ConfirmFragment.Args {
    val parcelableArgs: ParcelableArgs? = fragment.arguments
      ?.getParcelable<ParcelableArgs>("args")

    // A missing arguments bundle and a missing entry both end here; a Parcelable of another type
    // fails the cast below instead.
    if (parcelableArgs == null) {
      throw NullPointerException("null cannot be cast to non-null type bike.cowboy.app.features.find_my_bike.confirmation.JalbeVikConfirmFragment.Args")
    }

    return parcelableArgs as ConfirmFragment.Args
  }
}

/*
 * Each call reads the Parcelable stored under "args" in the fragment's arguments and casts it to
 * HelpFragment.Args.
 */
package app.help

import androidx.fragment.app.Fragment
import app.fragment.ParcelableArgs

class ArgsLambda(val fragment: Fragment) : () -> HelpFragment.Args {
  override fun invoke(): HelpFragment.Args {
    val arguments = fragment.getArguments()
    val parcelable: ParcelableArgs? = arguments?.getParcelable("args")
    return parcelable as HelpFragment.Args
  }
}

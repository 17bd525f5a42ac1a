/*
 * Reads the "args" Parcelable from the fragment's arguments as ServiceDetailFragment.Args; missing
 * arguments make the cast throw.
 */
package servicedetail

import androidx.fragment.app.Fragment
import app.fragment.ParcelableArgs

class ArgsProvider(private val fragment: Fragment) : () -> ServiceDetailFragment.Args {
	override fun invoke(): ServiceDetailFragment.Args {
		return fragment.arguments?.getParcelable<ParcelableArgs>("args") as ServiceDetailFragment.Args
	}
}

/*
 * Reads the summary fragment's Args from the fragment's arguments bundle under the "args" key. It
 * throws NullPointerException when the arguments or that entry are missing, and ClassCastException
 * when the stored parcelable is another type.
 */
package care.confirmation.ui

import androidx.fragment.app.Fragment
import app.fragment.ParcelableArgs
import bike.cowboy.app.features.care.confirmation.ServiceRequestSummaryFragment

class ServiceRequestArgsProvider(private val fragment: Fragment) : () -> ServiceRequestSummaryFragment.Args {
    override fun invoke(): ServiceRequestSummaryFragment.Args {
        val parcelable = fragment.arguments?.getParcelable<ParcelableArgs>("args")
            ?: throw NullPointerException("null cannot be cast to non-null type bike.cowboy.app.features.care.confirmation.ServiceRequestSummaryFragment.Args")
        return parcelable as ServiceRequestSummaryFragment.Args
    }
}

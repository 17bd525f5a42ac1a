/*
 * When invoked, returns the TheftAlertFragment.Args stored under "args" in the fragment's
 * arguments bundle, and throws if the bundle or entry is absent.
 */
package dalmero

import androidx.fragment.app.Fragment
import app.fragment.ParcelableArgs
import bike.cowboy.app.features.theft_alerts.TheftAlertFragment

class TheftAlertFragmentArgsProvider(private val fragment: Fragment) : () -> TheftAlertFragment.Args {

    override fun invoke(): TheftAlertFragment.Args =
        fragment.arguments?.getParcelable<ParcelableArgs>("args") as TheftAlertFragment.Args

}

package dalmero

import androidx.fragment.app.Fragment
import app.fragment.ParcelableArgs
import bike.cowboy.app.features.theft_alerts.DalmeRoFragment

class DalmeRoFragmentArgsProvider(private val fragment: Fragment) : () -> DalmeRoFragment.Args {

    /**
     * If the arguments or their "args" entry are absent, the cast of null throws.
     */
    override fun invoke(): DalmeRoFragment.Args =
        fragment.arguments?.getParcelable<ParcelableArgs>("args") as DalmeRoFragment.Args

}

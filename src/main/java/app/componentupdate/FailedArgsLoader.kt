/*
 * Reads the failed screen's arguments stored under the "args" key of the fragment's argument
 * bundle.
 */
package app.componentupdate

import androidx.fragment.app.Fragment
import app.fragment.ParcelableArgs
import bike.cowboy.app.features.components_update.ComponentUpdateFailedFragment

class FailedArgsLoader(
    private val fragment: Fragment
) : () -> ComponentUpdateFailedFragment.Args {

    /**
     * A fragment without arguments or without an "args" entry makes the cast of null throw rather
     * than return null.
     */
    override fun invoke(): ComponentUpdateFailedFragment.Args {
        return fragment.arguments?.getParcelable<ParcelableArgs>("args")
            as ComponentUpdateFailedFragment.Args
    }
}

/*
 * Reads the release arguments stored under the "args" key of the fragment's argument bundle.
 */
package app.componentupdate

import androidx.fragment.app.Fragment
import app.fragment.ParcelableArgs
import bike.cowboy.app.features.components_update.ComponentUpdateActivity

internal class ActivityArgsLoader(
    private val fragment: Fragment
) : () -> ComponentUpdateActivity.ArgsRelease {

    /**
     * A fragment without arguments or without an "args" entry makes the cast of null throw rather
     * than return null.
     */
    override fun invoke(): ComponentUpdateActivity.ArgsRelease {
        return fragment.arguments?.getParcelable<ParcelableArgs>("args")
            as ComponentUpdateActivity.ArgsRelease
    }
}

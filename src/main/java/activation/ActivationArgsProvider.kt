/*
 * Reads the activation screen's arguments from the fragment's "args" bundle entry on every call,
 * with no caching.
 */
package activation

import androidx.fragment.app.Fragment
import bike.cowboy.app.features.subscriptions.activation.ActivationFragment
import app.fragment.ParcelableArgs

internal class ActivationArgsProvider(private val fragment: Fragment) : () -> ActivationFragment.Args {
    /**
     * A missing bundle or entry throws NullPointerException, and a Parcelable of another type
     * throws ClassCastException.
     */
    override fun invoke(): ActivationFragment.Args = (fragment.arguments?.getParcelable<ParcelableArgs>("args") ?:
    throw NullPointerException("null cannot be cast to non-null type bike.cowboy.app.features.subscriptions.activation.ActivationFragment.Args")) as ActivationFragment.Args
}

/*
 * Reads the success screen's arguments from the fragment's "args" bundle entry on every call, with
 * no caching.
 */
package activation

import androidx.fragment.app.Fragment
import bike.cowboy.app.features.subscriptions.activation.ActivationSuccessfulFragment
import app.fragment.ParcelableArgs

internal class SuccessArgsProvider(private val fragment: Fragment) : () -> ActivationSuccessfulFragment.Args {
    /**
     * A missing bundle or entry throws NullPointerException, and a Parcelable of another type
     * throws ClassCastException on the cast.
     */
    override fun invoke(): ActivationSuccessfulFragment.Args = (fragment.arguments?.getParcelable<ParcelableArgs>("args") ?:
    throw NullPointerException("null cannot be cast to non-null type bike.cowboy.app.features.subscriptions.activation.ActivationSuccessfulFragment.Args")) as ActivationSuccessfulFragment.Args
}

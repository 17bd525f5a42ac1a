/*
 * Supplies the screen's Args by reading the parcelable stored under the key "args" in the
 * fragment's arguments. If there are no arguments or no such entry, it throws
 * NullPointerException. If the entry is a ParcelableArgs of another type, the cast throws
 * ClassCastException.
 */
package app.contact.language

import androidx.fragment.app.Fragment
import app.fragment.ParcelableArgs
import bike.cowboy.app.features.safety.language.ContactDetailsFragment.Args

class ContactArgsProvider(
    val fragment: Fragment
) : (() -> Args) {

    override fun invoke(): Args {
        val bundle = this.fragment.arguments
        val parcelable = bundle?.getParcelable<ParcelableArgs>("args")
        if (parcelable != null) {
            return parcelable as Args
        }
        throw NullPointerException(
            "null cannot be cast to non-null type bike.cowboy.app.features.safety.language.ContactDetailsFragment.Args")
    }
}

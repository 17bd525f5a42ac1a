/*
 * Reads the "args" parcelable from the fragment's arguments bundle and casts it to
 * SubscriptionFragment.Args, so it fails fast.
 */
package app.subscriptions.ui

import androidx.fragment.app.Fragment
import bike.cowboy.app.features.subscriptions.SubscriptionFragment
import app.fragment.ParcelableArgs

internal class SubscriptionArgsProvider2(private val fragment: Fragment) :
    () -> SubscriptionFragment.Args by ({
        val arguments =fragment.arguments

        val obj = if (arguments != null) {
            arguments.getParcelable<ParcelableArgs>("args")
        } else {
            null
        }

        /**
         * A missing bundle and a missing entry both end in this NullPointerException; an entry of
         * another type fails at the cast instead.
         */
        if (obj == null) {
            throw NullPointerException("null cannot be cast to non-null type bike.cowboy.app.features.subscriptions.SubscriptionFragment.Args")
        }

        obj as SubscriptionFragment.Args
    })

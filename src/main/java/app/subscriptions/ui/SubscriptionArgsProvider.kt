/*
 * Reads the subscription screen's arguments from the "args" extra of the activity's launch intent;
 * a missing extra or one of another type makes the cast throw.
 */
package app.subscriptions.ui

import android.app.Activity
import app.fragment.ParcelableArgs
import bike.cowboy.app.features.subscriptions.SubscriptionActivity

class SubscriptionArgsProvider(
    val activity: Activity,
) : () -> SubscriptionActivity.Args {
    override fun invoke(): SubscriptionActivity.Args =
        activity.intent?.getParcelableExtra<ParcelableArgs>("args") as SubscriptionActivity.Args
}

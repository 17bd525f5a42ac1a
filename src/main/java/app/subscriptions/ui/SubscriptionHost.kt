package app.subscriptions.ui

import bike.cowboy.app.features.subscriptions.SubscriptionActivity

/**
 * An activity that hosts the subscription screen and holds its args, among them the activation
 * code.
 */
interface SubscriptionHost {
    val args: SubscriptionActivity.Args
}

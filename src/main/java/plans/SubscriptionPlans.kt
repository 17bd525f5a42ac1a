package plans

import analytics.SubscriptionFeature
import subscriptionmode.SubscriptionMode

/**
 * The subscription that a screen mode shows, the same pairing the help menu reports.
 */
fun SubscriptionMode.toPlan(): SubscriptionFeature =
    when (this) {
        SubscriptionMode.CARE -> SubscriptionFeature.COWBOY_CARE
        SubscriptionMode.THEFT -> SubscriptionFeature.THEFT_INSURANCE
        SubscriptionMode.EASY_RIDER -> SubscriptionFeature.EASY_RIDER
        SubscriptionMode.CONNECT -> SubscriptionFeature.COWBOY_CONNECT
        SubscriptionMode.WARRANTY_EXTENSION -> SubscriptionFeature.WARRANTY_EXTENSION
    }

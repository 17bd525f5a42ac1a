/*
 * Maps a subscription screen's mode to its plan type, then returns that type's analytics tracking
 * key, which may differ from the plan code.
 */
package app.subscriptions

import app.subscription2.SubscriptionType
import subscriptionmode.SubscriptionMode

/** The analytics type of the subscription a screen shows. */
fun toEventInfo(mode: SubscriptionMode): SubscriptionType.Tracking = when (mode) {
    // CARE gives COWBOY_CARE, tracked as "cowboy_care" rather than its code "care".
    SubscriptionMode.CARE -> SubscriptionType.COWBOY_CARE
    SubscriptionMode.THEFT -> SubscriptionType.THEFT_INSURANCE
    SubscriptionMode.EASY_RIDER -> SubscriptionType.EASY_RIDER
    SubscriptionMode.CONNECT -> SubscriptionType.CONNECT
    SubscriptionMode.WARRANTY_EXTENSION -> SubscriptionType.WARRANTY_EXTENSION
}.trackingInfo()!!

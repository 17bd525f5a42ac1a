package tracking

import analytics.SubscriptionFeature
import plans.toPlan
import subscriptionmode.SubscriptionMode

/** The plan a subscription screen mode is tracked as. */
fun SubscriptionMode.toTrackingMode(): SubscriptionFeature = toPlan()

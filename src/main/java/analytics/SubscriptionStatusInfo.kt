package analytics

import app.subscription.SubscriptionStatus

/**
 * A subscription and the user's status for it.
 */
data class SubscriptionStatusInfo(val plan: SubscriptionFeature, val status: SubscriptionStatus)

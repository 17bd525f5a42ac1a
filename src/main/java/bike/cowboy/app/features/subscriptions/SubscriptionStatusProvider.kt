/*
 * Builds analytics subscription info when invoked. The plan comes from the owner fragment's mode.
 * The status is not-eligible when no subscription details were given, active when isActive passes
 * isTrue, and not-active otherwise.
 */
package bike.cowboy.app.features.subscriptions

import app.subscription.SubscriptionStatus
import analytics.SubscriptionStatusInfo
import datastore.isTrue
import plans.toPlan
import app.subscription2.SubscriptionDetails

class SubscriptionStatusProvider(
    private val owner: SubscriptionFragment,
    private val subscription: SubscriptionDetails?,
) : () -> SubscriptionStatusInfo {

    override fun invoke(): SubscriptionStatusInfo {
        val plan = owner.args.mode.toPlan()
        val status = when {
            subscription == null -> SubscriptionStatus.NOT_ELLIGIBLE
            subscription.isActive.isTrue() -> SubscriptionStatus.ACTIVE
            else -> SubscriptionStatus.NOT_ACTIVE
        }
        return SubscriptionStatusInfo(plan, status)
    }
}

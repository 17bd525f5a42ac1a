/*
 * Turns an Insurance into one display title per coverage kind, and maps a subscription status to a
 * theme attribute id.
 */
package app.auth.lambdas

import app.integrations.Insurance
import app.subscription.SubscriptionStatus

data class InsuranceRenderer(val insurance: Insurance) {
    /**
     * Each title prefers the standalone plan and falls back to the subscription's plan only when
     * the first is null; it stays null if both are.
     */
    val primaryText: String? = insurance.warrantyExtensionPlan?.description?.title ?: insurance.warrantyExtensionSubscription?.plan?.description?.title
    val secondaryText: String? = insurance.theftPlan?.description?.title ?: insurance.theftSubscription?.plan?.description?.title
    val tertiaryText: String? = insurance.connectPlan?.description?.title ?: insurance.connectSubscription?.plan?.description?.title
    val quaternaryText: String? = insurance.maintenancePlan?.description?.title ?: insurance.maintenanceSubscription?.plan?.description?.title

    fun hasDetails(): Boolean {
        return insurance.theftSubscription != null
    }

    companion object {
        // Theme attribute ids by subscription status
        @JvmStatic
        fun iconResourceFor(subscriptionStatus: SubscriptionStatus?): Int {
            // Null and every status except IN_GRACE or DEGRADED get the last id.
            return when (subscriptionStatus) {
                SubscriptionStatus.IN_GRACE -> 2130968889
                SubscriptionStatus.DEGRADED -> 2130968973
                else -> 2130968957
            }
        }
    }
}

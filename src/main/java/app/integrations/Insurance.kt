/*
 * Holds an optional plan and an optional subscription for each of five coverage kinds: theft,
 * maintenance, connect, warranty extension and easy rider. Every field is nullable, so any
 * coverage can be absent on its own.
 */
package app.integrations

import app.plan.Plan2
import app.subscription.Subscription as Subscription2

data class Insurance(
    val theftPlan: Plan2?,
    val maintenancePlan: Plan2?,
    val connectPlan: Plan2?,
    val warrantyExtensionPlan: Plan2?,
    val theftSubscription: Subscription2?,
    val maintenanceSubscription: Subscription2?,
    val connectSubscription: Subscription2?,
    val warrantyExtensionSubscription: Subscription2?,
    val easyRiderPlan: Plan2?,
    val easyRiderSubscription: Subscription2?
)

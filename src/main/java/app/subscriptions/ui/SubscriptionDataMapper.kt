/*
 * Adapts a flow of Insurance values into SubscriptionDetails for one subscription type. Each
 * emitted value is reduced to that type's subscription, or to a placeholder built from its plan,
 * and forwarded downstream; a null result is forwarded too.
 */
package app.subscriptions.ui

import subscriptionmode.SubscriptionMode
import app.integrations.Insurance
import app.subscription2.SubscriptionDetails
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.flow.FlowCollector

/**
 * type is fixed at construction, so each collector instance maps exactly one subscription kind.
 */
internal class SubscriptionDataMapper(
    private val downstream: FlowCollector<SubscriptionDetails?>,
    private val mapper: TripModeViewModel,
    private val type: SubscriptionMode
) : FlowCollector<Insurance> {
    override suspend fun emit(value: Insurance) {
        val upstream = value
        // Branches by ordinal: an existing subscription wins; otherwise the matching plan, if
        // present, is turned into one through TripModeViewModel.emptyRequest. With neither, the
        // result is null.
        val subscription =
            when (type.ordinal) {
                0 -> {
                    upstream.maintenanceSubscription
                        ?: upstream.maintenancePlan?.let { TripModeViewModel.emptyRequest(it) }
                }

                1 -> {
                    upstream.theftSubscription
                        ?: upstream.theftPlan?.let { TripModeViewModel.emptyRequest(it) }
                }

                2 -> {
                    upstream.easyRiderSubscription
                        ?: upstream.easyRiderPlan?.let { TripModeViewModel.emptyRequest(it) }
                }

                3 -> {
                    upstream.connectSubscription
                        ?: upstream.connectPlan?.let { TripModeViewModel.emptyRequest(it) }
                }

                4 -> {
                    upstream.warrantyExtensionSubscription
                        ?: upstream.warrantyExtensionPlan?.let { TripModeViewModel.emptyRequest(it) }
                }

                else -> {
                    // An ordinal above 4 throws here instead of emitting anything.
                    throw NoWhenBranchMatchedException()
                }
            }
        val subscriptionDetails =
            subscription?.let { SubscriptionDetails(it) }
        // Null is still emitted, so downstream gets an explicit "no subscription" value for this
        // upstream item rather than nothing.
        downstream.emit(subscriptionDetails)
    }
}

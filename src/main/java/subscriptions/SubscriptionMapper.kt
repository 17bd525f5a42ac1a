/*
 * Converts an API insurance subscription into the app's Subscription, copying its dates and URLs
 * and wrapping the optional renewal and contract. Status strings become enum values through
 * enumOrNull.
 */
package subscriptions

import app.subscription.Contract
import app.subscription.ContractBike
import app.subscription.Renewal
import app.subscription.RenewalStatus
import app.subscription.Subscription
import app.subscription.SubscriptionStatus
import java.util.Locale
import plans.toInsurancePlan
import bike.cowboy.api.models.insurance.Subscription as ApiSubscription

/**
 * The subscription as the app keeps it. Status names are matched case-insensitively; a name the
 * app does not know gives a null status.
 */
fun ApiSubscription.toInsuranceSubscription(): Subscription = Subscription(
    id = id,
    activatedAt = activatedAt,
    purchasedAt = purchasedAt,
    expiresAt = expiresAt,
    nextRenewalAt = nextRenewalAt,
    cowboyProductPageUrl = cowboyProductPageUrl,
    renewal = renewal?.let {
        // The renewal status uses the same lookup as the subscription status, so an unknown
        // renewal status gives null.
        Renewal(it.id, enumOrNull<RenewalStatus>(it.status), it.invoiceDraftUrl)
    },
    contract = contract?.let {
        Contract(
            it.qoverContractId,
            it.qoverReference,
            it.excessAmount,
            it.qoverClaimsUrl,
            ContractBike(it.bike.macAddress, it.bike.serialNumber)
        )
    },
    plan = plan.toInsurancePlan(),
    status = enumOrNull<SubscriptionStatus>(status),
    translatedStatus = translatedStatus
)

/**
 * Only the input is uppercased, with Locale.ROOT so the result does not depend on the device
 * language. For example, "active" becomes "ACTIVE" and matches only a constant of exactly that
 * name. A null name returns null without scanning the constants.
 */
private inline fun <reified T : Enum<T>> enumOrNull(name: String?): T? =
    name?.let { value -> enumValues<T>().firstOrNull { it.name == value.uppercase(Locale.ROOT) } }

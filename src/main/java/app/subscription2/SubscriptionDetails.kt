/*
 * Turns one subscription into ready-to-display values, all computed once in the init block from
 * the subscription, its plan and the plan's description. The plan's type code picks a
 * SubscriptionType, which drives the type flags and the status text, while the subscription's
 * status drives the active and pending-payment flags and the status text, tint and icon resources.
 * Dates are formatted with DateTimeText, the price with PriceFormatter, and string resources are
 * read through AppHolder.context.
 */
package app.subscription2

import app.assets.AssetReference
import app.core2.AppHolder
import app.format.DateStyle
import app.format.DateTimeText
import infocard.InfoCardModel
import pricing.PriceFormatter
import app.subscription.Subscription as Subscription2
import app.subscription.SubscriptionStatus
import bike.business.R

class SubscriptionDetails constructor(val subscription: Subscription2) {
    val type: SubscriptionType
    
    val subscriptionId: Int?
    
    val title: String?
    
    val subtitle: String?
    
    val labelRes: Int
    
    val items: List<InfoCardModel>
    
    val headline: String?
    
    val description: String?
    
    val price: AssetReference.UrlAsset
    
    val code: String?
    
    val isActive: Boolean
    
    val endReason: String?
    
    val coupon: String?
    
    val promoCode: String?
    
    val startDateText: String?
    
    val renewalDateText: String?
    
    val expiryDateText: String?
    
    val isRenewable: Boolean
    
    val isCowboyCare: Boolean
    
    val isInsured: Boolean
    
    val isCareActive: Boolean
    
    val isPendingPayment: Boolean
    
    val statusText: String?
    
    val isHighlighted: Boolean
    
    val summary: String
    
    val statusTextRes: Int
    
    val statusTintRes: Int
    
    val statusIconRes: Int
    
    val formattedPrice: String
    
    init {
        val subscriptionTypeCode: String = subscription.plan.type
        // first throws if no SubscriptionType has the plan's type code, so an unknown code makes
        // construction fail.
        val match: SubscriptionType = SubscriptionType.all.first { obj -> obj.code == subscriptionTypeCode }
        type = match
        subscriptionId = subscription.id
        val description2 = subscription.plan.description
        title = description2.title
        subtitle = description2.description
        labelRes = bike.business.R.string.subscription_details_included_items
        items = description2.included.map { item -> InfoCardModel(item.title, item.description) }
        val plan = subscription.plan
        headline = plan.generalConditionsUrl
        description = plan.infoUrl
        price = AssetReference.UrlAsset(plan.description.imageUrl)
        val subscription3 = subscription
        val plan2 = plan
        code = plan2.purchaseLink
        isActive = subscription3.status === SubscriptionStatus.ACTIVE
        // endReason carries the plan's note only while the subscription is not active.
        endReason = if (isActive) null else plan2.description.note

        coupon = subscription3.contract?.qoverClaimsUrl
        promoCode = subscription3.renewal?.invoiceDraftUrl

        val time3 = subscription3.activatedAt;
        startDateText = if (time3 != null) {
            DateTimeText.formatDate(time3, DateStyle.DATE_VERY_SHORT)
        } else null

        val time2 = subscription3.expiresAt
        renewalDateText = if (time2 != null) {
            DateTimeText.formatDate(time2, DateStyle.DATE_RELATIVE)
        } else null

        val time = subscription3.nextRenewalAt
        expiryDateText = if (time != null) {
            DateTimeText.formatDate(time, DateStyle.DATE_RELATIVE)
        } else null

        // isRenewable is true for every type except WARRANTY_EXTENSION, which also counts as
        // insured below.
        isRenewable = (type == SubscriptionType.WARRANTY_EXTENSION).not();
        isCowboyCare = (type == SubscriptionType.COWBOY_CARE);
        isInsured = listOf(
            SubscriptionType.THEFT_INSURANCE,
            SubscriptionType.EASY_RIDER,
            SubscriptionType.WARRANTY_EXTENSION
        ).contains(type)
        // isCareActive needs both an active status and the COWBOY_CARE type; either one alone
        // gives false.
        isCareActive = isActive and (type == SubscriptionType.COWBOY_CARE)
        isPendingPayment = subscription3.status === SubscriptionStatus.PENDING_PAYMENT;

        // branches follow the declaration order of SubscriptionType
        statusText = when (type.ordinal) {
            0 -> plan2.description.purchase
            1 -> plan2.description.purchase
            2 -> AppHolder.context.getString(bike.business.R.string.subscription_status_recommended)
            // This branch alone looks at the status: a pending-payment subscription shows the
            // pending text, and any other status shows the valid text.
            3 -> AppHolder.context.getString(if (isPendingPayment) bike.business.R.string.subscription_status_pending_payment else bike.business.R.string.subscription_status_valid)
            // The type in this position has no status text, so statusText stays null.
            4 -> null
            5 -> plan2.description.purchase
            6 -> plan2.description.purchase
            else -> throw NoWhenBranchMatchedException()
        }

        isHighlighted = (type == SubscriptionType.EASY_RIDER);

        // summary reads renewalDateText, so it must stay after that field is assigned above.
        summary = AppHolder.context.getString(R.string.subscription_item_validity, renewalDateText)

        // The three status-derived resources share one rule: only ACTIVE gets the active text,
        // action tint and checkmark; any other status, including pending payment, gets the
        // not-active text, danger tint and close icon.
        statusTextRes = if (subscription3.status === SubscriptionStatus.ACTIVE) R.string.subscription_status_active
        else R.string.subscription_status_not_active

        statusTintRes = if (subscription3.status === SubscriptionStatus.ACTIVE)
            R.attr.cowboy_bright_action_color
        else R.attr.cowboy_bright_danger_color

        statusIconRes =
            if (subscription3.status === SubscriptionStatus.ACTIVE) R.drawable.cowboy_checkmark_circle_fill
            else R.drawable.cowboy_close_circle_fill

        // The plan price is divided by 100 before formatting with the plan's currency; for
        // example, a price of 1500 is passed as 15.
        formattedPrice = PriceFormatter.formatPrice((plan2.price / 100), plan2.currency)
    }
}

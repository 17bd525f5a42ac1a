/*
 * Handles each State update for the subscription screen: it notifies listeners, tracks the screen
 * view, then takes one of two paths. With SubscriptionDetails present, it fills the
 * SubscriptionViewHolder (texts, buttons, click handlers, image, item list, info cells and
 * footer), switching each view between VISIBLE (0) and GONE (8) from the details. Without them, it
 * collapses the app bar and binds an empty state chosen by the fragment's mode ordinal. The view
 * holder, item adapter and empty-state binder are read from .value holders on the fragment.
 */
package app.subscriptions.ui

import android.graphics.PorterDuff
import android.text.Html
import app.assets.AssetUrls
import coil.Coil
import app.core2.AppHolder
import coil.request.ImageRequest
import app.state.StateObserver
import app.ui.insurance.ActionButtonBinder
import app.model.TrackRegistry
import app.subscription2.SubscriptionDetails
import infocard.InfoCardItem
import bike.cowboy.app.features.subscriptions.ActivationLauncher
import bike.cowboy.app.features.subscriptions.SubscriptionFragment
import bike.cowboy.app.features.subscriptions.SubscriptionStatusProvider
import bike.cowboy.coreui.State
import datastore.isNotEmptyString
import datastore.isTrue
import io.sentry.util.ContextHelpers
import ui.view.getRootContext

/**
 * Renders the subscription overview from the loaded state, or the empty state of the
 * subscription type when there is no subscription.
 */
internal class SubscriptionStateRenderer(
    private val listeners: Array<StateObserver>,
    private val fragment: SubscriptionFragment
) : (State<*>) -> Unit {
    override fun invoke(data: State<*>) {
        // Observers are updated on every call, before the payload is examined.
        for (listener in listeners) {
            listener.update(data)
        }
        // The cast is to a nullable type, so a missing payload takes the empty branch, while a
        // payload of another type throws ClassCastException.
        val subscriptionData = data.tryGetData() as SubscriptionDetails?
        SubscriptionStatusProvider(fragment, subscriptionData)

        // The screen view is tracked for every state, whether loaded or not.
        TrackRegistry.setTrack(fragment, "screenview.subscription.overview")
        if (subscriptionData != null) {
            // The app bar is re-expanded only when the content sits exactly at scrollY 0.
            if (fragment.binding.scrollView.scrollY == 0) {
                fragment.binding.appBar.setExpanded(true)
            }
            // The holder is cast from the fragment's secondLazy value; a different type there
            // throws ClassCastException.
            val binding = fragment.secondLazy.value as SubscriptionViewHolder
            val value = binding
            val generalThen = fragment.adapterLazy.value
            val binding2 = value.binding
            binding2.captionText.setText(subscriptionData.title)
            binding2.titleText.setText(subscriptionData.subtitle)
            val tertiaryButton = binding2.tertiaryButton
            val subscription = subscriptionData.subscription
            val statusText = subscriptionData.statusText
            val isActive = subscriptionData.isActive
            // The label source depends on activity: an active subscription shows its status text,
            // an inactive one the plan's currency value. For example, an inactive plan with an
            // empty currency hides the tertiary button.
            val currency =
                if (isActive) {
                    statusText
                } else {
                    subscription.plan.currency
                }
            if (currency.isNotEmptyString()) {
                tertiaryButton.setVisibility(0)
            } else {
                tertiaryButton.setVisibility(8)
            }
            tertiaryButton.setText(if (isActive) statusText else subscription.plan.currency)
            val labelRes = subscriptionData.type
            val analyticsInfo = labelRes.trackingInfo()
            val tertiaryClickListener = SubscriptionActionClickListener(
                subscriptionData,
                tertiaryButton,
                value
            )
            // A tap while the subscription is not active sends one subscribe event per registered
            // tracker (an active one's tap tracks its own action). The type is null when trackingInfo
            // returns null.
            tertiaryButton.setOnClickListener { view ->
                if (!isActive) for (tracker in TrackRegistry.listeners) {
                    tracker.trackEvent("action.subscription.subscribe", Pair("type", analyticsInfo?.type))
                }
                tertiaryClickListener.onClick(view)
            }
            val secondaryButton = binding2.secondaryButton
            secondaryButton.setText(subscriptionData.labelRes)
            // The secondary button is wired by the type's ordinal: ordinals 2 and 3 get a
            // SubscriptionActionClickListener with 1 and 2 respectively, and every other type gets
            // a ClickListener with 1.
            when (labelRes.ordinal) {
                2 -> {
                    secondaryButton.setOnClickListener(SubscriptionActionClickListener(value, secondaryButton, subscriptionData, 1))
                }

                3 -> {
                    secondaryButton.setOnClickListener(SubscriptionActionClickListener(value, secondaryButton, subscriptionData, 2))
                }

                else -> {
                    secondaryButton.setOnClickListener(ClickListener(value, 1))
                }
            }
            val subtitleText = binding2.subtitleText
            val endReason = subscriptionData.endReason
            // Visibility follows endReason; when it is null, the view is hidden but keeps whatever
            // text it last had.
            if (endReason != null) {
                subtitleText.setVisibility(0)
            } else {
                subtitleText.setVisibility(8)
            }
            if (endReason != null) {
                subtitleText.setText(endReason)
            }
            val binding78 = binding2.actionText
            val description = subscriptionData.description
            // The link label is a fixed string resource, and description itself only reaches the
            // click listener. The listener is attached whenever description is non-null,
            // regardless of the visibility chosen here.
            if (description.isNotEmptyString()) {
                binding78.setVisibility(0)
            } else {
                binding78.setVisibility(8)
            }
            binding78.setText(2131952331)
            description?.let { text3 ->
                val adapter = binding78
                val cl = ProductLinkClickListener(subscriptionData, adapter, text3, 0)
                adapter.setOnClickListener(cl)
            }
            val binding77 = binding2.messageText
            val headline = subscriptionData.headline
            // This uses the same pattern as the description link, but with headline and the final
            // argument 1.
            if (headline.isNotEmptyString()) {
                binding77.setVisibility(0)
            } else {
                binding77.setVisibility(8)
            }
            binding77.setText(2131952330)
            headline?.let { text3 ->
                val adapter = binding77
                val cl = ProductLinkClickListener(subscriptionData, adapter, text3, 1)
                adapter.setOnClickListener(cl)
            }
            val image = binding2.image
            val serverUrl = AssetUrls.serverUrl
            val price = subscriptionData.price
            // The image URL is built from price, and Coil loads it asynchronously into the image
            // view through an enqueued request.
            val assetUrl = AssetUrls.buildAssetUrl(price)
            val otherRetailPrice = Coil.imageLoader(image.context)
            val builder = ImageRequest.Builder(image.context)
            builder.data(assetUrl)
            builder.target(image)
            val request = builder.build()
            otherRetailPrice.enqueue(request)
            val items = subscriptionData.items
            // Each item becomes an InfoCardItem in a list presized to items.size, which then
            // replaces the adapter's items.
            val list = ArrayList<InfoCardItem>(items.size)
            for (innerItem in items) {
                list.add(InfoCardItem(innerItem))
            }
            generalThen.setItems(list)
            val primaryButton = binding2.primaryButton
            val resultOf = labelRes.ordinal
            // Primary button visibility follows the type ordinal: ordinals 0 to 3 and 6 follow
            // isActive, 4 and 5 always hide it, and any other ordinal throws. For example, an
            // active type with ordinal 5 still hides the button.
            val visibility: Boolean =
                when (resultOf) {
                    0, 1, 2, 3, 6 -> {
                        isActive
                    }

                    4, 5 -> {
                        false
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            if (visibility) {
                primaryButton.setVisibility(0)
            } else {
                primaryButton.setVisibility(8)
            }
            // The click listener is attached whether or not the button was just hidden.
            primaryButton.setOnClickListener(ClickListener(value, 0))
            val actionRow = binding2.actionRow
            // The action row is visible exactly when the subscription is active.
            if (isActive) {
                actionRow.setVisibility(0)
            } else {
                actionRow.setVisibility(8)
            }
            val noteText = binding2.noteText
            val isHighlighted = subscriptionData.isHighlighted
            if (isHighlighted) {
                noteText.setVisibility(0)
            } else {
                noteText.setVisibility(8)
            }
            val context = getRootContext(binding2)
            val type2 = subscriptionData.renewalDateText
            // The note renders HTML from a formatted string, substituting "--" when
            // renewalDateText is null, while its visibility depends on isHighlighted alone.
            noteText.setText(
                Html.fromHtml(
                    context.getString(2131952297, type2 ?: "--"),
                    0
                )
            )
            val statusCell = value.statusCell
            val statusLabels = statusCell
            val string = getRootContext(binding2).getString(2131952315)
            // The status cell gets label and value strings, then its guideline is set at 0.35 of
            // the width.
            val string2 = getRootContext(binding2).getString(subscriptionData.statusTextRes)
            statusLabels.bindLabels(string, string2)
            statusCell.binding.verticalGuideline.setGuidelinePercent(0.35f)
            statusCell.setIcon(ContextHelpers.drawable(subscriptionData.statusIconRes, getRootContext(binding2)))
            // One resolved theme color tints both the value text and the icon; SRC_IN keeps the
            // icon's shape and replaces its color.
            val j = ContextHelpers.themeColor(subscriptionData.statusTintRes, getRootContext(binding2))
            statusCell.binding.valueTextView.setTextColor(j)
            statusCell.binding.iconImageView.setColorFilter(j, PorterDuff.Mode.SRC_IN)
            val startDateCell = value.startDateCellLazy
            // Each of the three date cells is shown by its own flag and gets a "--" fallback. The
            // start cell follows isRenewable, the renewal cell follows isCowboyCare and shows
            // expiryDateText, and the end-date cell follows isInsured and shows renewalDateText.
            startDateCell.value.setVisible(subscriptionData.isRenewable)
            val value3 = startDateCell.value
            val string3 = getRootContext(binding2).getString(2131952334)
            val startDateText = subscriptionData.startDateText
            value3.bindLabels(string3, startDateText ?: "--")
            val renewalCellLazy = value.renewalCellLazy
            renewalCellLazy.value.setVisible(subscriptionData.isCowboyCare)
            val value2 = renewalCellLazy.value
            val string4 = getRootContext(binding2).getString(2131952333)
            val expiryDateText = subscriptionData.expiryDateText
            value2.bindLabels(string4, expiryDateText ?: "--")
            val endDateCellLazy = value.endDateCellLazy
            endDateCellLazy.value.setVisible(subscriptionData.isInsured)
            val value4 = endDateCellLazy.value
            val string5 = getRootContext(binding2).getString(2131952304)
            value4.bindLabels(string5, type2 ?: "--")
            val lazyLoader = value.mainContext
            val settings = lazyLoader.value
            // The status cell and the three date cells are passed as one list, in this order.
            settings.setCoordinators(listOf(value.statusCell, startDateCell.value, renewalCellLazy.value, endDateCellLazy.value))
            val footerText = binding2.footerContainer
            val isCareActive = subscriptionData.isCareActive
            // The footer is visible, and its text and close button are set, only when isCareActive
            // is true.
            if (isCareActive) {
                footerText.setVisibility(0)
            } else {
                footerText.setVisibility(8)
            }
            if (isCareActive) {
                val isPendingPayment = subscriptionData.isPendingPayment
                // A pending payment formats the expiry date alone, otherwise the string gets the
                // expiry date and the formatted price; either way with a "--" fallback.
                val binding384: String =
                    if (isTrue(isPendingPayment)) {
                        AppHolder.context.getString(2131952306, expiryDateText ?: "--")
                    } else {
                        val context4 = AppHolder.context
                        val formattedPrice = subscriptionData.formattedPrice
                        context4.getString(
                            2131952307,
                            expiryDateText ?: "--",
                            formattedPrice
                        )
                    }
                binding2.footerText.setText(binding384)
                val closeButton = binding2.closeButton
                // The close button shows only for a pending payment, but its listener is set
                // either way.
                if (isPendingPayment) {
                    closeButton.setVisibility(0)
                } else {
                    closeButton.setVisibility(8)
                }
                closeButton.setOnClickListener(ClickListener(value, 2))
            }
            // The holder's callbacks are replaced on every data render; each captures this
            // fragment, and the two lambdas also capture the current details.
            value.onCancel = ActivationLauncher(fragment)
            value.endDateCell = SubscriptionActionLambda(fragment, subscriptionData, 1)
            value.renewalCell = SubscriptionActionLambda(fragment, subscriptionData)
        } else {
            // In the empty branch, the app bar collapses and the empty state is bound by mode
            // ordinal. Modes 0 and 2 pass the same two strings, mode 1 passes one, and mode 4
            // passes three plus an action. Other ordinals bind nothing.
            fragment.binding.appBar.setExpanded(false)
            when (fragment.args.mode.ordinal) {
                0 -> {
                    (fragment.firstLazy.value as ActionButtonBinder).bind(2131952293, 2131952292)
                }

                1 -> {
                    (fragment.firstLazy.value as ActionButtonBinder).bind(2131952318)
                }

                2 -> {
                    (fragment.firstLazy.value as ActionButtonBinder).bind(2131952293, 2131952292)
                }

                3 -> {
                    (fragment.firstLazy.value as ActionButtonBinder).bind(2131952300, 2131952299)
                }

                4 -> {
                    val warrantyText = fragment.firstLazy
                    val value5 = warrantyText.value as ActionButtonBinder
                    // The action builds a new SubscriptionLazyProvider each time it runs and
                    // invokes it immediately.
                    value5.bind(2131952322, 2131952292, 2131952327) { SubscriptionLazyProvider(fragment, 0)() }
                }

                else -> {}
            }
        }
    }
}

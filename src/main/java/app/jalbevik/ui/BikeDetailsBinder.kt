/*
 * Binds a user-level UI state to the find-my-bike details sheet. Every state first goes to each
 * observer in the array, and only states carrying data update views. When the data has a bike
 * renderer, it fills the nickname, last-seen text, battery banner, icon and tint, the relative
 * last-update time, the owner, model, color, serial and insurance rows, the bike image and two
 * action buttons, then hands the visible rows to the row list. Every data state, with or without a
 * bike, ends by setting the screen-view track on the fragment's view lifecycle owner. All views
 * are reached through the fragment's helpFragment.
 */
package app.jalbevik.ui

import android.content.res.ColorStateList
import android.text.format.DateUtils
import android.view.View
import app.auth.lambdas.UserRenderer
import app.core2.AppHolder
import app.model.TrackRegistry
import bike.cowboy.app.features.find_my_bike.FindMyBikeFragment
import bike.cowboy.coreui.State
import clicks.LinkClickListener
import datastore.toEpochMillis
import imagerequest.ImageLoadRequest
import coil.Coil
import io.sentry.util.ContextHelpers
import app.state.StateObserver
import ui.view.getRootContext
import ui.view.tintCompoundDrawables
import java.util.Locale

class BikeDetailsBinder(
    private val observers: Array<StateObserver>,
    private val fragment: FindMyBikeFragment,
) : Function1<State<UserRenderer>, Unit> {
    override fun invoke(state: State<UserRenderer>) {
        // Observers are notified for every state, including states without data, before any view
        // is touched.
        for (observer in observers) {
            observer.onStateChanged(state)
        }
        // tryGetData gives null for states without data, so those states only reach the observers.
        state.tryGetData()?.let {
            val helpFragment = fragment.helpFragment
            val renderer = it.bikeRenderer()
            if (renderer != null) {
                val binding = helpFragment.binding
                binding.nickname.text = renderer.nickname()
                val lastPositionDateFormatted = renderer.lastPositionDateFormatted
                // A formatted last-position date wins, and the last-seen text is used only when it
                // is null.
                val lastSeenText = lastPositionDateFormatted ?: renderer.lastSeenFormatted
                val lastSeen = binding.lastSeen
                lastSeen.text = lastSeenText
                val claimButton = binding.claimButton
                // Visibility and the click listener are decided separately, so with insurance but
                // no claim link the button is shown without a listener being set here.
                claimButton.visibility = if (it.subscription().hasInsurance()) View.VISIBLE else View.GONE
                val claimLink = it.subscription().details.insurance?.policy?.claimLink
                if (claimLink != null) {
                    // Each registered tracker receives the make-claim event during binding, for
                    // every data state that has a claim link.
                    for (tracker in TrackRegistry.listeners) {
                        tracker.trackEvent("action.find_my_bike.make_claim")
                    }
                    claimButton.setOnClickListener(LinkClickListener(claimLink, 17))
                }

                // Reads bikeRenderer() again; the assertion relies on it still being non-null, as
                // checked above.
                val bikeRenderer = it.bikeRenderer()!!
                binding.batteryBanner.visibility = if (bikeRenderer.shouldShowBatteryBanner()) View.VISIBLE else View.GONE
                // The end-side drawable of the last-seen text holds the battery icon only while
                // the banner is hidden; 0 clears that drawable.
                lastSeen.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    if (!bikeRenderer.shouldShowBatteryBanner()) {
                        bikeRenderer.getBatteryIcon(bikeRenderer.batteryLevel as Int?)
                    } else {
                        0
                    },
                    0,
                )
                val batteryIcon = bikeRenderer.getBatteryIcon(bikeRenderer.batteryLevel)
                val batteryIconView = binding.batteryIcon
                batteryIconView.setImageResource(batteryIcon)
                // A battery level above 30 picks one theme attribute and 30 or below another, so
                // 31 uses the first and 30 the second; the tint below uses the same threshold.
                val batteryColor =
                    ContextHelpers.themeColor(if (bikeRenderer.batteryLevel > 30) 2130968885 else 2130968856, getRootContext(binding))
                // Container background and icon share one color, so they change together.
                binding.batteryContainer.backgroundTintList = ColorStateList.valueOf(batteryColor)
                batteryIconView.setColorFilter(batteryColor)
                tintCompoundDrawables(
                    lastSeen,
                    ContextHelpers.themeColor(if (bikeRenderer.batteryLevel > 30) 2130968973 else 2130968856, getRootContext(binding)),
                )

                val context = getRootContext(binding)
                val receivedAt = bikeRenderer.bike.position?.receivedAt
                // The position's receivedAt is preferred; the bike's seenAt is used when there is
                // no position or no receivedAt.
                val lastUpdateMillis =
                    if (receivedAt != null) {
                        toEpochMillis(receivedAt)
                    } else {
                        toEpochMillis(bikeRenderer.bike.seenAt)
                    }
                // The relative span from now, such as "5 minutes ago", is lowercased with
                // Locale.ROOT before it is inserted into the formatted string.
                binding.lastUpdate.text =
                    context.getString(
                        2131952867,
                        DateUtils.getRelativeTimeSpanString(lastUpdateMillis).toString().lowercase(Locale.ROOT),
                    )

                val ownerRow = helpFragment.ownerRow
                val ownerTitle = getRootContext(binding).getString(2131952863)
                val firstName = it.firstName()
                // A null last name becomes empty, and an empty one is replaced by a fallback
                // string, so the owner row always has text after the first name.
                val lastName = it.account.user.lastName ?: ""
                ownerRow.bind(
                    ownerTitle,
                    firstName + " " + (if (lastName.length == 0) AppHolder.context.getString(2131952022) else lastName),
                )

                val modelRow = helpFragment.modelRow
                val modelTitle = getRootContext(binding).getString(2131952862)
                modelRow.bind(modelTitle, renderer.model)

                val colorRow = helpFragment.colorRow
                val colorTitle = getRootContext(binding).getString(2131952860)
                val colorName = renderer.colorName
                // A missing color name is shown as empty text.
                colorRow.bind(colorTitle, colorName ?: "")

                val serialNumberRow = helpFragment.serialNumberRow
                val serialNumberTitle = getRootContext(binding).getString(2131952864)
                serialNumberRow.bind(serialNumberTitle, renderer.serialNumber())

                // Uses the same hasInsurance check as the claim button, so the section and the
                // button appear together.
                binding.insuranceSection.root.visibility =
                    if (it.subscription().hasInsurance()) View.VISIBLE else View.GONE

                val insuranceRow = helpFragment.insuranceRow
                val insuranceTitle = getRootContext(binding).getString(2131952861)
                // Empty when there is no insurance, policy or reference.
                val insuranceReference = it.subscription().details.insurance?.policy?.reference ?: ""
                insuranceRow.bind(insuranceTitle, insuranceReference)

                val bikeImage = binding.bikeImage
                val bikeImageUrl = renderer.bikeImageUrl
                // The request is queued on the shared Coil loader with the bike image view as its
                // target, and the image arrives asynchronously.
                val imageLoader = Coil.imageLoader(bikeImage.context)
                val requestBuilder = ImageLoadRequest.Builder(bikeImage.context)
                requestBuilder.data = bikeImageUrl
                requestBuilder.target(bikeImage)
                imageLoader.enqueue(requestBuilder.build())

                // Both actions get a DetailsActionListener on the help fragment, told apart by the
                // codes 0 and 1.
                helpFragment.primaryAction.bind(2131231246, 2131952825, DetailsActionListener(helpFragment, 0))
                helpFragment.secondaryAction.bind(2131231104, 2131952856, DetailsActionListener(helpFragment, 1))

                // Only rows that ended up visible are handed to the list renderer
                val rowList = helpFragment.rowList
                // Each row's root visibility is read as it stands after the bind calls above.
                val visibleRows =
                    listOf(
                        helpFragment.ownerRow,
                        helpFragment.modelRow,
                        helpFragment.colorRow,
                        helpFragment.serialNumberRow,
                        helpFragment.insuranceRow,
                    ).filter { row -> row.binding.root.visibility == View.VISIBLE }
                rowList.render(visibleRows)
            }

            // Runs for every data state, even when there is no bike renderer.
            val viewLifecycleOwner = fragment.viewLifecycleOwner
            ScreenViewPropertiesBuilder(it, 0)
            TrackRegistry.setTrack(viewLifecycleOwner, "screenview.find_my_bike.main")
        }
    }
}

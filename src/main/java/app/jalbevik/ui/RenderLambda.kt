/*
 * Two-argument suspend combiner whose switchingId picks one of three merges. These are a theft
 * status gated by a flag, a battery icon bitmap drawn from the in-ride notification card, or a
 * challenge state paired with a flag.
 */
package app.jalbevik.ui

import app.flow.InRideNotification
import app.integrations.TheftStatus
import app.solneZo.ChallengeStateHolder
import bike.cowboy.app.features.dashboard.battery.BatteryRenderer
import bike.cowboy.corebusiness.battery.Battery
import challengestate.ChallengeState
import datastore.toOptional
import io.sentry.vendor.Conversions
import java.util.Optional
import ui.view.renderToBitmap as toBitmap

internal class RenderLambda(private val switchingId: Int) : suspend (Any?, Any?) -> Any? {

    override suspend fun invoke(t1: Any?, t2: Any?): Any? {
        when (switchingId) {
            0 -> {
                t1 as Boolean
                // When t1 is false, t2 is ignored and an empty Optional is returned; only a true
                // flag passes the status on.
                return if (t1) (t2 as TheftStatus?).toOptional() else Optional.empty<TheftStatus>()
            }

            1 -> {
                val battery = t1 as Battery?
                val inRide = t2 as Boolean
                InRideNotification.card.apply {
                    // The battery is shown only during a ride, and outside a ride the card is
                    // rendered with a null battery.
                    render(BatteryRenderer(if (inRide) battery else null))
                }
                // The card's root view is drawn into a bitmap whose width and height are both 48
                // dp converted to pixels.
                return InRideNotification.card.binding.root.toBitmap(
                    Conversions.dpToPx(48),
                    Conversions.dpToPx(48)
                )
            }

            else -> { // 2
                // Every id other than 0 and 1 lands here, so an unexpected id is also treated as a
                // challenge pair.
                return ChallengeStateHolder(t1 as ChallengeState, t2 as Boolean)
            }
        }
    }
}

/*
 * Companion card whose trip renderer is created lazily through DispatchingLambda on first access,
 * such as the read in MapReadyCallback.
 */
package app.trips.cards

import app.lambda2.DispatchingLambda
import app.garsavik.CompanionCard
import app.mellebex.Card as SmartCard
import app.trips4.TripRenderer

class TripCard(card: SmartCard) : CompanionCard(card) {

    val viewModel: TripRenderer by lazy(DispatchingLambda<TripRenderer>(this, 27))

}

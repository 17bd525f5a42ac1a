/*
 * Adapts a pass or fail callback into a call to the fragment's endChallenge, always with the view
 * fixed at construction.
 */
package app.solneZo

import bike.cowboy.app.features.connected_ride.live_challenges.SolneZoFragment

class ChallengeEndedHandler(
    private val fragment: SolneZoFragment,
    private val view: ChallengeView,
    private val kind: Int

) : (Boolean) -> Unit {

    override fun invoke(passed: Boolean) {
       fragment.endChallenge(view, passed)
    }
}

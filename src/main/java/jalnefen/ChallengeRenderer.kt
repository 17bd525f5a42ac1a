/*
 * Turns a challenge into values the UI shows: its type, how far it has progressed as a
 * whole-number percent, and a localized label for that type.
 */
package jalnefen

import bike.cowboy.api.models.connected_ride.Challenge
import bike.cowboy.app.R
import app.core2.AppHolder

class ChallengeRenderer(val challenge: Challenge) {
    val type = challenge.type
    /**
     * The fraction is computed in Double, scaled, then truncated toward zero. For example, level 2
     * of 3 gives 66.67, which becomes 66.
     */
    val progressPercent: Int = (challenge.currentLevel.toDouble() / challenge.maxLevel * 100.0).toInt()

    val typeLabel: String
        get() = when (type) {
            Challenge.Type.HIT -> AppHolder.context.getString(R.string.challenge_hit)
            Challenge.Type.PUSH -> AppHolder.context.getString(R.string.challenge_push)
            Challenge.Type.BURN -> AppHolder.context.getString(R.string.challenge_burn)
            Challenge.Type.RACE -> AppHolder.context.getString(R.string.challenge_race)
        }
}

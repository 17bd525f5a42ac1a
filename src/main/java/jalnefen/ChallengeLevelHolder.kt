/*
 * Holds one challenge level and builds a renderer for its challenge on first use.
 */
package jalnefen

import bike.cowboy.api.models.connected_ride.ChallengeLevel

class ChallengeLevelHolder(challengeLevel: ChallengeLevel) {
    val level = challengeLevel

    val renderer by lazy {
        ChallengeRenderer(level.challenge)
    }
}

/*
 * Fetches level attempts for one challenge from the API and wraps each challenge in a holder,
 * keeping order.
 */
package app.trips4

import app.handlers.TripStats
import jalnefen.ChallengeLevelHolder

suspend fun loadChallengeLevels(challengeId: Long): List<ChallengeLevelHolder> {
    val challenges = TripStats.api.getLevelAttempts(challengeId).challenges
    return challenges.map { ChallengeLevelHolder(it) }
}

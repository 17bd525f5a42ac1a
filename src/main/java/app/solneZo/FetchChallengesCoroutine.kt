/*
 * Wraps each challenge from ChallengeRepository.ensureChallenges in a ChallengeRenderer.
 */
package app.solneZo

import jalnefen.ChallengeRenderer
import challengestate.ChallengeRepository

suspend fun fetchChallenges() = ChallengeRepository.ensureChallenges().map(::ChallengeRenderer)

package app.solneZo

import bike.cowboy.api.models.connected_ride.Challenge
import challengestate.ChallengeRepository
import ui.view.liveDataWithContext

suspend fun ChallengeViewModel.findChallengeByType(type: Challenge.Type): Challenge {
    paused = true
    ended = false
    isRunning = false
    endTime = 0
    lastUpdateTime = 0
    elapsedTime = 0
    // Throws NoSuchElementException when no challenge matches, after the fields above have already
    // been reset.
    return ChallengeRepository.ensureChallenges().first { it.type == type }
}

/** The lookup of [findChallengeByType] as the state of a LiveData, for the dashboard's challenge start. */
fun ChallengeViewModel.findChallenge(type: Challenge.Type) = liveDataWithContext { findChallengeByType(type) }

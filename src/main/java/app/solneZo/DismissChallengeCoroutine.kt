package app.solneZo

import bike.cowboy.api.models.connected_ride.ChallengeLevel
import bike.cowboy.api.requests.ChallengeAttributes
import challengestate.ChallengeRepository
import challengestate.ChallengeState

suspend fun ChallengeView.dismissChallenge(store: ChallengeViewModel, attributes: ChallengeAttributes) {
    // Reported first, so the completion percentage (state) is read before the store unpauses and
    // ends the challenge.
    ChallengeRepository.reportChallenge(
        challengeType,
        ChallengeLevel.Result.DISMISSED,
        level,
        store.state,
        attributes
    )
    store.paused = false
    store.endChallenge(ChallengeState.NOT_STARTED)
}

package challengestate

import app.core2.AppHolder
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class ChallengesCollector : FlowCollector<Any?> {

    companion object {
        val instance = ChallengesCollector()
    }

    // Any upstream change triggers an upload of pending attempts and a reload of the challenges.
    override suspend fun emit(value: Any?) {
        // The sync runs in the app scope, so the reload below does not wait for the upload to
        // finish.
        AppHolder.scope.launch {
            ChallengeRepository.syncChallenges()
        }

        val challenges = ChallengeRepository.apiLazy.value.getChallenges().challenges
        ChallengeRepository.challengesFlow.emit(challenges)
    }
}

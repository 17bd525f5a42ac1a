/*
 * Maps each ChallengeState to a Boolean for the delegate: true for every state except NOT_STARTED.
 */
package challengestate

import kotlinx.coroutines.flow.FlowCollector

internal class StartedStateCollector(
    private val delegate: FlowCollector<Boolean>
) : FlowCollector<ChallengeState> {
    override suspend fun emit(value: ChallengeState) {
        val isStarted = value != ChallengeState.NOT_STARTED
        delegate.emit(isStarted)
    }
}

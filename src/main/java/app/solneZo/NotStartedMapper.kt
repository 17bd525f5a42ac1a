package app.solneZo

import kotlinx.coroutines.flow.FlowCollector as k_2
import challengestate.ChallengeState

internal class NotStartedMapper(private val downstream: k_2<Any?>) : k_2<Any?> {
    override suspend fun emit(value: Any?) {
        // Emits true for every state except NOT_STARTED; a value that is not a ChallengeState
        // throws.
        downstream.emit((value as ChallengeState) != ChallengeState.NOT_STARTED)
    }
}

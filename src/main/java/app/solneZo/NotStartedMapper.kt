/*
 * Emits true downstream for every ChallengeState except NOT_STARTED; any non-ChallengeState value
 * throws.
 */
package app.solneZo

import kotlinx.coroutines.flow.FlowCollector
import challengestate.ChallengeState

internal class NotStartedMapper(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        downstream.emit((value as ChallengeState) != ChallengeState.NOT_STARTED)
    }
}

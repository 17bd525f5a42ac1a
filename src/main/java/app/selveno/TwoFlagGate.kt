/*
 * Forwards a Boolean pair downstream only when both flags are true, and silently drops the other
 * three combinations.
 */
package app.selveno

import kotlinx.coroutines.flow.FlowCollector

class TwoFlagGate(
    private val downstream:
        FlowCollector<Pair<Boolean, Boolean>>
) : FlowCollector<Pair<Boolean, Boolean>> {
    override suspend fun emit(
        value: Pair<Boolean, Boolean>
    ) {
        val (flag1, flag2) = value
        if (flag1 && flag2) {
            downstream.emit(value)
        }
    }
}

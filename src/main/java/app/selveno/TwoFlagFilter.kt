/*
 * Passes a Boolean pair on to the downstream collector only when both values are true, and drops
 * every other pair without emitting.
 */
package app.selveno

import kotlinx.coroutines.flow.FlowCollector

class TwoFlagFilter(
    private val downstream:
        FlowCollector<Pair<Boolean, Boolean>>
) :
    FlowCollector<Pair<Boolean, Boolean>> {
    override suspend fun emit(
        value: Pair<Boolean, Boolean>
    ) {
        val (flag1, flag2) = value
        if (flag1 && flag2) {
            downstream
                .emit(value)
        }
    }
}

/*
 * Emits a single false value to the given collector when invoked.
 */
package app.dashboard3

import kotlinx.coroutines.flow.FlowCollector

class EmitFalseLambda {
    suspend operator fun invoke(collector: FlowCollector<Boolean>) {
        collector.emit(false)
    }
}

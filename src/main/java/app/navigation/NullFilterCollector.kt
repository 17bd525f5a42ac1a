package app.navigation

import kotlinx.coroutines.flow.FlowCollector

class NullFilterCollector(
    private val delegate: FlowCollector<Boolean>
) : FlowCollector<cg.c_2?> {
    /**
     * Emits true while navigation info is present and false for null.
     */
    override suspend fun emit(value: cg.c_2?) {
        delegate.emit(value != null)
    }
}

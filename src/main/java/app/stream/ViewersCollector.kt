package app.stream

import kotlinx.coroutines.flow.FlowCollector

class ViewersCollector(
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Forwards only the viewers, so downstream never sees the other DravaRen fields.
        val viewers = (value as DravaRen).viewers
        downstream.emit(viewers)
    }
}

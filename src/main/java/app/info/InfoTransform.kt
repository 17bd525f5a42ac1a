package app.info

import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each battery connection value through [mapper] and emits the flag only when it differs
 * from the last one emitted; [last] is that value to start from (null: emit the first).
 */
class InfoTransform(
    private var last: Boolean?,
    private val mapper: InfoMapper,
) : suspend (FlowCollector<Boolean>, Boolean) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Boolean>, batteryConnected: Boolean) {
        val flag = mapper(batteryConnected)
        if (flag != last) {
            last = flag
            collector.emit(flag)
        }
    }
}

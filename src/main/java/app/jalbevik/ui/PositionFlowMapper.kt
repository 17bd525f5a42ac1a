/*
 * Flow collector that turns each emitted position list into PositionRenderer objects, one per
 * position, and forwards them downstream. It expects a non-null list.
 */
package app.jalbevik.ui

import app.map.controls.PositionRenderer
import bike.cowboy.business.models.Position
import kotlinx.coroutines.flow.FlowCollector

class PositionFlowMapper(private val followUpFlow: FlowCollector<List<PositionRenderer>>) :
    FlowCollector<List<Position>?> {
    override suspend fun emit(t: List<Position>?) {
        followUpFlow.emit(t!!.map(::PositionRenderer))
    }
}

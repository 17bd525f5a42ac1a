package app.stream

import bike.cowboy.api.reponses.DravaRenResponse
import com.bumptech.glide.RxHelpers
import kotlinx.coroutines.flow.FlowCollector

class DravaRenResponseCollector(
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Assumes the upstream emits DravaRenResponse only; other types fail the cast.
        val dravaRen = RxHelpers.toDravaRen(value as DravaRenResponse)
        downstream.emit(dravaRen)
    }
}

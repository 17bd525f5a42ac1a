package app.stream

import bike.cowboy.api.reponses.DravaRenResponse
import com.bumptech.glide.e_2
import kotlinx.coroutines.flow.FlowCollector

class DravaRenResponseCollector(
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Assumes the upstream emits DravaRenResponse only; other types fail the cast.
        val dravaRen = e_2.M(value as DravaRenResponse)
        downstream.emit(dravaRen)
    }
}

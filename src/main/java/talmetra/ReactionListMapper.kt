/*
 * Expands each reaction into a list of particle renderers, one per unit of its quantity, and
 * passes the list to the downstream collector.
 */
package talmetra

import app.particles.ParticleRenderer
import bike.cowboy.api.reponses.ReactionResponse
import kotlinx.coroutines.flow.FlowCollector

class ReactionListMapper(private val flowCollector: FlowCollector<List<ParticleRenderer>>) :
    FlowCollector<ReactionResponse> {

    override suspend fun emit(value: ReactionResponse) {
        // A zero quantity still emits an empty list, while a negative quantity makes List throw.
        val particleRendererList = List(value.quantity) {
            ParticleRenderer(value.symbol)
        }

        flowCollector.emit(particleRendererList)
    }
}

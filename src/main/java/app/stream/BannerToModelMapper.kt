/*
 * Converts each Banner to its model form through the AppUtils extension and emits that model to an
 * untyped upstream collector.
 */
package app.stream

import app.drawing.AppUtils
import bike.cowboy.api.reponses.Banner
import kotlinx.coroutines.flow.FlowCollector

class BannerToModelMapper(
    @JvmField val upstream: FlowCollector<Any?>
) : FlowCollector<Banner> {

    override suspend fun emit(value: Banner) {
        upstream.emit(with(AppUtils) { value.toBannerModel() })
    }
}

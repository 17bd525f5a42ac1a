package app.fenvania

import app.banner2.Banner2
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps each banner model in a [BannerMapper] before passing it downstream.
 */
internal class MappingCollector(private val downstream: FlowCollector<BannerMapper>) : FlowCollector<Banner2> {
    /**
     * A new mapper is made for every value, with no caching.
     */
    override suspend fun emit(value: Banner2) = downstream.emit(BannerMapper(value))
}

/*
 * Holds the image pipeline components, grouped as fetchers, decoders, transformers, model loaders
 * and encoders, in read-only lists. A Builder starts empty or copies an existing registry's lists,
 * then takes additions, and build wraps each list with unmodifiable.
 */
package app.cache

import app.binding.BindingFactory
import app.collections.unmodifiable
import app.encoder.Encoder
import app.uri.Decoder

internal class ComponentRegistry private constructor(
    val fetchers: List<Any>,
    val decoders: List<Pair<Decoder, Class<*>>>,
    val transformers: List<Any>,
    val modelLoaders: List<Pair<BindingFactory, Class<*>>>,
    val encoders: List<Encoder>,
) {

    /**
     * Creates a registry whose five lists are all empty.
     */
    constructor() : this(emptyList(), emptyList(), emptyList(), emptyList(), emptyList())

    class Builder() {

        private var fetchers = mutableListOf<Any>()
        private var decoders = mutableListOf<Pair<Decoder, Class<*>>>()
        private var transformers = mutableListOf<Any>()
        private var modelLoaders = mutableListOf<Pair<BindingFactory, Class<*>>>()
        private var encoders = mutableListOf<Encoder>()

        // Copies each list, so additions made through this Builder do not alter the source
        // registry.
        constructor(registry: ComponentRegistry) : this() {
            fetchers = registry.fetchers.toMutableList()
            decoders = registry.decoders.toMutableList()
            transformers = registry.transformers.toMutableList()
            modelLoaders = registry.modelLoaders.toMutableList()
            encoders = registry.encoders.toMutableList()
        }

        // The pair is appended to modelLoaders, not fetchers. Fetchers and transformers have no
        // add method and come only from a copied registry.
        fun add(fetcher: BindingFactory, type: Class<*>) {
            this.modelLoaders += fetcher to type
        }

        fun add(decoder: Decoder, type: Class<*>) {
            this.decoders += decoder to type
        }

        fun add(encoder: Encoder) {
            this.encoders += encoder
        }

        fun build(): ComponentRegistry {
            return ComponentRegistry(
                fetchers = fetchers.unmodifiable(),
                decoders = decoders.unmodifiable(),
                transformers = transformers.unmodifiable(),
                modelLoaders = modelLoaders.unmodifiable(),
                encoders = encoders.unmodifiable(),
            )
        }

    }

}

package bike.cowboy.api.parser

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * The subtypes of [baseType] with their labels, collected one at a time; [create] hands them on to
 * Moshi's polymorphic adapter, which picks the subtype by the "type" key of each JSON object.
 */
class PolymorphicJsonAdapterFactory(
    val baseType: Class<*>,
    val labels: List<String>,
    val subtypes: List<Class<*>>
) {
    @Suppress("UNCHECKED_CAST")
    fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        var factory = com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory.of(baseType as Class<Any>, "type")
        for (i in labels.indices) {
            factory = factory.withSubtype(subtypes[i] as Class<out Any>, labels[i])
        }
        return factory.create(type, annotations, moshi)
    }
}

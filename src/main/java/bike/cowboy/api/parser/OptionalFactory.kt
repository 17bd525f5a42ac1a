/*
 * Supplies Moshi adapters for java.util.Optional by wrapping the adapter of its type argument. A
 * present value is read and written through that delegate; a JSON null maps to an empty Optional.
 */
package bike.cowboy.api.parser

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.JsonAdapter.Factory
import app.core2.AppHolder
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Optional

/**
 * Factory to create [JsonAdapter] to handle [Optional].
 */
class OptionalFactory : Factory {
    override fun create(
        type: Type,
        annotations: Set<Annotation>,
        moshi: Moshi
    ): JsonAdapter<*>? {
        // Returning null tells Moshi to try other factories; only unannotated, parameterized
        // Optional types are handled here.
        if (annotations.isNotEmpty()) {
            return null
        }
        if (type !is ParameterizedType) {
            return null
        }
        if (Types.getRawType(type) != Optional::class.java) {
            return null
        }
        return type.actualTypeArguments[0].let {
            OptionalAdapter(it.javaClass, it)
        }
    }

    /**
     * Json Adapter to handle [Optional]
     */
    class OptionalAdapter<T : Any>(val aClass: T, type: Type) :
        JsonAdapter<Optional<T>>() {
        /**
         * The delegate comes from the Moshi instance held by Koin, not from the moshi passed to
         * create.
         */
        val delegate: JsonAdapter<T> =
            (AppHolder.koin.get<Any>(Moshi::class) as Moshi).adapter(type)

        @FromJson
        override fun fromJson(reader: JsonReader): Optional<T> = Optional.ofNullable(delegate.fromJson(reader))

        @ToJson
        override fun toJson(writer: JsonWriter, value: Optional<T>?) {
            if (value == null) {
                writer.nullValue()
            } else {
                // An empty Optional is written as an explicit null
                writer.serializeNulls = true
                delegate.toJson(writer, value.orElse(null))
                writer.serializeNulls = false
            }
        }
    }
}

package bike.cowboy.api.parser

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import bike.cowboy.api.parser.PolymorphicJsonAdapterFactory

import java.lang.reflect.Type

// Builds adapters for sealed classes, labelled by each subclass's simple name, and for enums.
class KotlinNativeClassJsonAdapterFactory : JsonAdapter.Factory {
    /**
     * Returns null for types that are neither sealed nor enums, so Moshi moves on to the next
     * factory.
     */
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val rawType = Types.getRawType(type)
        if (rawType.kotlin.isSealed) {
            val subclasses = rawType.kotlin.sealedSubclasses
            // Rebuilt for each subclass with copied label and subtype lists, one entry added each
            // time.
            var polymorphicAdapter = PolymorphicJsonAdapterFactory(rawType, emptyList(), emptyList())
            for (subclass in subclasses) {
                val subKey = subclass.java
                // A subclass without a simple name, such as an anonymous one, fails here.
                val subClassLabel = subclass.simpleName ?: throw NullPointerException("label == null")
                val labels = polymorphicAdapter.labels
                // Two subclasses with the same simple name, e.g. nested in different classes,
                // would share a label, so this is an error.
                if (labels.contains(subClassLabel)) {
                    throw IllegalArgumentException("Labels must be unique.")
                }
                val newLabels = ArrayList(labels)
                newLabels.add(subClassLabel)
                val newSubtypes = ArrayList(polymorphicAdapter.subtypes)
                newSubtypes.add(subKey)
                polymorphicAdapter = PolymorphicJsonAdapterFactory(polymorphicAdapter.baseType, newLabels, newSubtypes)
            }
            return polymorphicAdapter.create(type, annotations, moshi)
        }
        return if (rawType.isEnum) {
            buildEnumAdapter(type)
        } else {
            null
        }
    }

    // Reads and writes enum constants by their declared name.
    private fun buildEnumAdapter(type: Type): JsonAdapter<Any> =
        object : JsonAdapter<Any>() {
            override fun fromJson(reader: JsonReader): Any? {
                val name = reader.nextString()
                // An unknown name yields null instead of an exception.
                return Types.getRawType(type).enumConstants.firstOrNull { (it as Enum<*>).name == name }
            }

            override fun toJson(writer: JsonWriter, value: Any?) {
                // A null enum is written as JSON null.
                writer.value((value as Enum<*>?)?.name)
            }
        }
}

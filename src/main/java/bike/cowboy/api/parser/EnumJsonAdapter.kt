/*
 * Maps enum constants to and from JSON strings for the given enum type. Reading matches names
 * ignoring case and yields null if none match; writing emits the lowercase name.
 */
package bike.cowboy.api.parser

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import com.squareup.moshi.Types
import java.lang.reflect.Type

class EnumJsonAdapter(val javaType: Type) : JsonAdapter<Any?>() {
    @FromJson
    override fun fromJson(reader: JsonReader) = reader.nextString().let { value ->
        Types.getRawType(javaType).enumConstants.find {
            (it as? Enum<*>)?.name.equals(value, ignoreCase = true)
        }
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: Any?) {
        writer.value((value as? Enum<*>)?.name?.lowercase())
    }
}

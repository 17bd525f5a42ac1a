package bike.cowboy.api.parser

import Ej.FromJson
import Ej.JsonAdapter
import Ej.JsonReader
import Ej.JsonWriter
import Ej.ToJson
import yf.e_2
import java.lang.reflect.Type

class EnumJsonAdapter(val javaType: Type) : JsonAdapter<Any?>() {
    /**
     * Names match ignoring case, and an unknown name gives null instead of throwing.
     */
    @FromJson
    override fun fromJson(reader: JsonReader) = reader.P().let { value ->
        e_2.B(javaType).enumConstants.find {
            (it as? Enum<*>)?.name.equals(value, ignoreCase = true)
        }
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: Any?) {
        // Writes the lowercase name, which fromJson reads back through its case-insensitive match.
        writer.U((value as? Enum<*>)?.name?.lowercase())
    }
}

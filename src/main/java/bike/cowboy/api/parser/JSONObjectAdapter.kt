package bike.cowboy.api.parser

import Dm.Buffer
import Ej.FromJson
import Ej.JsonReader
import Ej.JsonWriter
import Ej.ToJson
import androidx.annotation.Keep
import org.json.JSONException
import org.json.JSONObject

@Keep
class JSONObjectAdapter {
    /**
     * Deserialize a JSON object.
     * @param reader object reader
     * @return a [JSONObject].
     */
    @FromJson
    fun fromJson(reader: JsonReader): JSONObject? = (reader.b0() as? Map<*, *>)?.let {
        // A map that JSONObject rejects gives null instead of failing the whole parse.
        try {
            JSONObject(it)
        } catch (_: JSONException) {
            null
        }
    }

    /**
     * Serialize a [JSONObject] to a JSON object.
     * @param writer object writer
     * @param value [JSONObject]
     */
    @ToJson
    fun toJson(writer: JsonWriter, value: JSONObject?) {
        if (value != null) {
            // toString() gives compact JSON text, which is copied through the buffer as the value.
            val buffer = Buffer()
            buffer.writeUtf8(value.toString())
            if (writer.F0) {
                throw IllegalStateException("BufferedSource cannot be used as a map key in JSON at path "
                        + writer.w())
            }
            // Write the raw JSON text directly as the value
            writer.Y().use { buffer.readAll(it) }
        }
    }
}

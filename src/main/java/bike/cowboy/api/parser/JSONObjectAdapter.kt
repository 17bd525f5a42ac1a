package bike.cowboy.api.parser

import okio.Buffer
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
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
    fun fromJson(reader: JsonReader): JSONObject? = (reader.readJsonValue() as? Map<*, *>)?.let {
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
            // Write the raw JSON text directly as the value; a map key position is rejected.
            writer.value(buffer)
        } else {
            writer.nullValue()
        }
    }
}

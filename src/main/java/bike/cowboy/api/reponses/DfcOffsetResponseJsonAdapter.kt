/*
 * Maps DfcOffsetResponse to a JSON object with the single key "dfc_mem_offset". Reading fails with
 * missingProperty when the key is absent and with unexpectedNull when it is null, and any other
 * key is skipped.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class DfcOffsetResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DfcOffsetResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("dfc_mem_offset")

  /**
   * Primitive Int type, so the value must be a JSON number that fits in an Int.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "dfcMemOffset")

  override fun fromJson(reader: JsonReader): DfcOffsetResponse {
    var dfcMemOffset: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 // dfcMemOffset
        -> dfcMemOffset = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dfcMemOffset",
            "dfc_mem_offset", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the unknown key's whole value, nested objects or arrays included,
          // so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DfcOffsetResponse(
        dfcMemOffset = dfcMemOffset ?: throw Util.missingProperty("dfcMemOffset", "dfc_mem_offset",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DfcOffsetResponse?) {
    requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("dfc_mem_offset")
    intAdapter.toJson(writer, value.dfcMemOffset)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(DfcOffsetResponse)"
}

/*
 * Converts DfcRequest to and from a JSON object holding a nested bike object and a dfc_data
 * string. fromJson hands the bike value to a delegate resolved from Moshi for DfcRequest.Bike,
 * reads dfc_data as a string and skips unknown keys. Both values are required: an explicit null
 * throws unexpectedNull and an absent key throws missingProperty. toJson writes bike first and
 * dfc_data second.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class DfcRequestJsonAdapter(moshi: Moshi) : JsonAdapter<DfcRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("bike", "dfc_data")

  /**
   * The whole nested bike object is parsed and written by this delegate; this adapter only checks
   * that the result is non-null.
   */
  private val bikeAdapter: JsonAdapter<DfcRequest.Bike> = moshi.adapter(DfcRequest.Bike::class.java,
      emptySet(), "bike")

  private val base64DfcAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "base64Dfc")

  public override fun fromJson(reader: JsonReader): DfcRequest {
    var bike: DfcRequest.Bike? = null
    var base64Dfc: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> bike = bikeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bike", "bike", reader)
        1 -> base64Dfc = base64DfcAdapter.fromJson(reader) ?: throw Util.unexpectedNull("base64Dfc",
            "dfc_data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DfcRequest(
        bike = bike ?: throw Util.missingProperty("bike", "bike", reader),
        base64Dfc = base64Dfc ?: throw Util.missingProperty("base64Dfc", "dfc_data", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DfcRequest?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bike")
    bikeAdapter.toJson(writer, value_.bike)
    writer.name("dfc_data")
    base64DfcAdapter.toJson(writer, value_.base64Dfc)
    writer.endObject()
  }

  /**
   * Capacity 32: 21 for the prefix, 10 for "DfcRequest", 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("DfcRequest").append(')')
  }
}

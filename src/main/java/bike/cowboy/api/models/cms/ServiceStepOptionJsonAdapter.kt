/*
 * Converts between ServiceStepOption and a JSON object with the keys accept and reject, handing
 * each value to the ServiceStepOptionDetails adapter that Moshi supplies. Both keys are required.
 * fromJson fails on a literal null as soon as it is read, and on an absent key once the object has
 * closed. toJson writes accept, then reject.
 */
package bike.cowboy.api.models.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ServiceStepOptionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ServiceStepOption>() {
  private val options: JsonReader.Options = JsonReader.Options.of("accept", "reject")

  /**
   * One adapter serves both keys, since both hold ServiceStepOptionDetails, so its own rule that
   * title is required applies inside each.
   */
  private val serviceStepOptionDetailsAdapter: JsonAdapter<ServiceStepOptionDetails> =
      moshi.adapter(ServiceStepOptionDetails::class.java, emptySet(), "accept")

  override fun fromJson(reader: JsonReader): ServiceStepOption {
    var accept: ServiceStepOptionDetails? = null
    var reject: ServiceStepOptionDetails? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            accept = serviceStepOptionDetailsAdapter.fromJson(reader)
            if (accept == null) {
                throw Util.unexpectedNull("accept", "accept", reader)
            }
        }
        1 -> {
            reject = serviceStepOptionDetailsAdapter.fromJson(reader)
            if (reject == null) {
                throw Util.unexpectedNull("reject", "reject", reader)
            }
        }
        -1 -> {
            // Unknown name: skip it together with its value.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // accept is checked first, so an object that lacks both keys reports accept as the missing
    // one.
    return ServiceStepOption(
        accept = accept ?: throw Util.missingProperty("accept", "accept", reader),
        reject = reject ?: throw Util.missingProperty("reject", "reject", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ServiceStepOption?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accept")
    serviceStepOptionDetailsAdapter.toJson(writer, value_.accept)
    writer.name("reject")
    serviceStepOptionDetailsAdapter.toJson(writer, value_.reject)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(ServiceStepOption)") }
}

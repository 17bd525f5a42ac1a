package bike.cowboy.api.reponses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

public class AvailabilityResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AvailabilityResponse>() {
  /**
   * The position in this list is the selectName index, so "exists" is 0.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("exists")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "exists")


  override fun fromJson(reader: JsonReader): AvailabilityResponse {
    var exists: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A later occurrence of "exists" replaces an earlier one.
        0 -> exists = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("exists", "exists",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Extra fields in the body are skipped.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent "exists" fails here instead of defaulting to false.
    return AvailabilityResponse(
        exists = exists ?: throw Util.missingProperty("exists", "exists", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AvailabilityResponse?) {
    if (value == null) {
      // Nullable values must go through nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("exists")
    booleanAdapter.toJson(writer, value.exists)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(AvailabilityResponse)"
}

package bike.cowboy.api.reponses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

public class AirQualityResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AirQualityResponse>() {
  /**
   * The position in this list is the selectName index, so "quality_info" is 0.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("quality_info")

  private val qualityInfoAdapter: JsonAdapter<QualityInfo> =
      moshi.adapter(QualityInfo::class.java, emptySet(), "qualityInfo")


  override fun fromJson(reader: JsonReader): AirQualityResponse {
    var qualityInfo: QualityInfo? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for "quality_info" throws here rather than producing a response.
        0 -> qualityInfo = qualityInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "qualityInfo", "quality_info", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value keeps the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent "quality_info" key throws a missing-property error.
    return AirQualityResponse(
        qualityInfo = qualityInfo ?: throw Util.missingProperty("qualityInfo", "quality_info", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AirQualityResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("quality_info")
    qualityInfoAdapter.toJson(writer, value.qualityInfo)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(AirQualityResponse)"
}

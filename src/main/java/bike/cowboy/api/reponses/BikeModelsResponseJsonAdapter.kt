/*
 * Reads and writes BikeModelsResponse as a JSON object with a single models key whose array
 * elements go through Moshi's BikeModel adapter. fromJson skips unknown keys and throws when
 * models is null or missing.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import bike.cowboy.api.models.BikeModel
import com.squareup.moshi.Types

class BikeModelsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BikeModelsResponse>() {
  private val options: Options = Options.of("models")

  /**
   * The adapter is built from a parameterized List<BikeModel> type so that each element is
   * converted by the BikeModel adapter.
   */
  private val listOfBikeModelAdapter: JsonAdapter<List<BikeModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BikeModel::class.java),
      emptySet(), "models")

  override fun fromJson(reader: JsonReader): BikeModelsResponse {
    var models: List<BikeModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          models = listOfBikeModelAdapter.fromJson(reader)
          // A JSON null fails here, while an empty array yields an empty list.
          if (models == null) {
            throw Util.unexpectedNull("models", "models",
                reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reaching here with models still null means the key was absent, which throws.
    return BikeModelsResponse(
        models = models ?: throw Util.missingProperty("models", "models", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: BikeModelsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("models")
    listOfBikeModelAdapter.toJson(writer, value.models)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(BikeModelsResponse)")
  }
}

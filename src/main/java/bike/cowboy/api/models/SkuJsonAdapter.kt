/*
 * Converts Sku to and from a JSON object whose keys are code, market, color, color_hex, features
 * and grade. fromJson reads the keys in any order into locals, matching each key to its index in
 * options, and builds the Sku once the object closes. toJson writes all six keys in a fixed order.
 * The adapters for String, nullable String and Features come from the Moshi instance given to the
 * constructor.
 */
package bike.cowboy.api.models

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util

/**
 * ```
 * s_2(
 *   generateAdapter =
 *     true
 * )
 * data class Sku(
 *   val code: String,
 *   val market: String?,
 *   val color: String?,
 *   val colorHex: String?,
 *   val features: Features?,
 *   val grade: String?
 * ) : Serializable, Parcelable
 * ```
 */
public class SkuJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Sku>() {
  /**
   * The position of each name here is the branch number used in fromJson, so reordering this list
   * means changing the when cases too.
   */
  private val options: Options = Options.of(
      "code", 
      "market", 
      "color", 
      "color_hex", 
      "features", 
      "grade")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(kotlin.String::class.java,
      emptySet(), "code")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(kotlin.String::class.java,
      emptySet(), "market")

  private val nullableFeaturesAdapter: JsonAdapter<Features?> = moshi.adapter(Features::class.java,
      emptySet(), "features")

  override fun toString(): String = buildString(25) {
      append("GeneratedJsonAdapter(").append("Sku").append(')') }

  override fun fromJson(reader: JsonReader): Sku {
    var code: String? = null
    var market: String? = null
    var color: String? = null
    var color_hex: String? = null
    var features: Features? = null
    var grade: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // code is required. A JSON null throws here, while a missing key is caught only after the
        // loop. A repeated key overwrites the earlier value.
        0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        1 -> market = nullableStringAdapter.fromJson(reader)
        2 -> color = nullableStringAdapter.fromJson(reader)
        3 -> color_hex = nullableStringAdapter.fromJson(reader)
        4 -> features = nullableFeaturesAdapter.fromJson(reader)
        5 -> grade = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unrecognised keys are skipped together with their whole value, so extra fields do not
          // stop parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"code":"X"} yields a Sku with code X and every other field null.
    return Sku(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        market = market,
        color = color,
        colorHex = color_hex,
        features = features,
        grade = grade,
    )
  }

  override fun toJson(writer: JsonWriter, value_: Sku?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("market")
    nullableStringAdapter.toJson(writer, value_.market)
    writer.name("color")
    nullableStringAdapter.toJson(writer, value_.color)
    writer.name("color_hex")
    nullableStringAdapter.toJson(writer, value_.colorHex)
    writer.name("features")
    nullableFeaturesAdapter.toJson(writer, value_.features)
    writer.name("grade")
    nullableStringAdapter.toJson(writer, value_.grade)
    writer.endObject()
  }
}

/*
 * Reads and writes Plan as a JSON object and hands the nested app_texts object to the Description
 * adapter. fromJson gathers each field into a nullable local while keys arrive in any order, then
 * checks which fields are required while building Plan. Six fields must be present and non-null,
 * while period and the two URL fields become null whether their key is absent or holds JSON null.
 * toJson writes all nine keys in the options order.
 */
package bike.cowboy.api.models.insurance.plan

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PlanJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Plan>() {
  /**
   * selectName maps keys by position here, for example price to 2 and app_texts to 8.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "type", "price",
      "currency", "period", "purchase_link", "qover_general_conditions_url",
      "qover_insurance_info_url", "app_texts")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
      emptySet(), "price")

  /**
   * javaObjectType asks for the boxed Integer adapter, so period can hold null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "period")

  /**
   * This adapter is shared by both optional URL fields, and a JSON null is kept as null rather
   * than rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "generalConditionsUrl")

  private val descriptionAdapter: JsonAdapter<Description> = moshi.adapter(Description::class.java,
      emptySet(), "description")

  override fun toString(): String = "GeneratedJsonAdapter(Plan)"

  override fun fromJson(reader: JsonReader): Plan {
    var name: String? = null
    var type: String? = null
    var price: Float? = null
    var currency: String? = null
    var period: Int? = null
    var purchaseLink: String? = null
    var generalConditionsUrl: String? = null
    var infoUrl: String? = null
    var description: Description? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)

        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)

        // The number is narrowed to Float, so any digits beyond float precision are lost.
        2 -> price = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price",
            reader)

        3 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
            "currency", reader)

        // There is no null check here, so after parsing a JSON null and a missing key cannot be
        // told apart.
        4 -> period = nullableIntAdapter.fromJson(reader)
        5 -> purchaseLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purchaseLink",
            "purchase_link", reader)

        6 -> generalConditionsUrl = nullableStringAdapter.fromJson(reader)
        7 -> infoUrl = nullableStringAdapter.fromJson(reader)
        // The Description adapter parses the nested object fully and throws on its own missing
        // keys before this check runs.
        8 -> description = descriptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "app_texts", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped, so toJson never writes them back.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are checked left to right, so if both name and price are absent, only name is
    // reported.
    return Plan(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        price = price ?: throw Util.missingProperty("price", "price", reader),
        currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
        period = period,
        purchaseLink = purchaseLink ?: throw Util.missingProperty("purchaseLink", "purchase_link",
            reader),
        generalConditionsUrl = generalConditionsUrl,
        infoUrl = infoUrl,
        description = description ?: throw Util.missingProperty("description", "app_texts", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Plan?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("price")
    floatAdapter.toJson(writer, value_.price)
    writer.name("currency")
    stringAdapter.toJson(writer, value_.currency)
    // The nullable adapters pass a null field on to the writer instead of raising.
    writer.name("period")
    nullableIntAdapter.toJson(writer, value_.period)
    writer.name("purchase_link")
    stringAdapter.toJson(writer, value_.purchaseLink)
    writer.name("qover_general_conditions_url")
    nullableStringAdapter.toJson(writer, value_.generalConditionsUrl)
    writer.name("qover_insurance_info_url")
    nullableStringAdapter.toJson(writer, value_.infoUrl)
    writer.name("app_texts")
    descriptionAdapter.toJson(writer, value_.description)
    writer.endObject()
  }
}

package bike.cowboy.api.models.trips

import A1.c_2
import Ej.JsonAdapter
import Ej.JsonWriter
import Ej.N_2
import Ej.u_2
import Ej.w_2
import Gj.f_2
import ak.P_2

class PersonalRecordJsonAdapter(moshi: N_2) : JsonAdapter<PersonalRecord>() {
  /**
   * Indices 0 to 5 below follow this order, and title and value are the only required keys.
   */
  private val options: u_2 =
      u_2.a("title", "value", "trip_id", "data",
          "percentile_text", "action_text")
  private val stringAdapter: JsonAdapter<String> =
      moshi.c(String::class.java, P_2.b, "title")
  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.c(Long::class.javaObjectType, P_2.b, "tripId")
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.c(Double::class.javaObjectType, P_2.b, "data")
  /**
   * This adapter is shared by percentile_text and action_text, the two optional string fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.c(String::class.java, P_2.b, "footnote")

  /**
   * All six keys are written in a fixed order, the nullable ones included, and a null record
   * throws.
   */
  override fun toJson(writer: JsonWriter, value_: PersonalRecord?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.l()
    writer.y("title")
    this.stringAdapter.toJson(writer, value_.title)
    writer.y("value")
    this.stringAdapter.toJson(writer, value_.value)
    writer.y("trip_id")
    this.nullableLongAdapter.toJson(writer, value_.tripId)
    writer.y("data")
    this.nullableDoubleAdapter.toJson(writer, value_.data)
    writer.y("percentile_text")
    this.nullableStringAdapter.toJson(writer, value_.footnote)
    writer.y("action_text")
    this.nullableStringAdapter.toJson(writer, value_.actionText)
    writer.s()
  }

  override fun fromJson(reader: w_2): PersonalRecord {
    reader.l()
    var title: String? = null
    var value_: String? = null
    var tripId: Long? = null
    var data: Double? = null
    var footnote: String? = null
    var actionText: String? = null
    while (reader.w()) {
      when (reader.k0(this.options)) {
        // Unknown name: skip it together with its value
        -1 -> {
          reader.B0()
          reader.M0()
        }
        0 -> title = this.stringAdapter.fromJson(reader) ?: throw f_2.m("title", "title", reader)
        // An explicit null for value fails at once; the error uses value__ while the wire key
        // stays value.
        1 -> value_ = this.stringAdapter.fromJson(reader) ?: throw f_2.m("value__", "value", reader)
        // Optional fields accept null or absence without error, and a repeated key keeps the last
        // value.
        2 -> tripId = this.nullableLongAdapter.fromJson(reader)
        3 -> data = this.nullableDoubleAdapter.fromJson(reader)
        4 -> footnote = this.nullableStringAdapter.fromJson(reader)
        5 -> actionText = this.nullableStringAdapter.fromJson(reader)
      }
    }
    reader.o()
    // Only title and value can fail here, and only when their keys never appeared.
    return PersonalRecord(
        title = title ?: throw f_2.g("title", "title", reader),
        value = value_ ?: throw f_2.g("value__", "value", reader),
        tripId = tripId,
        data = data,
        footnote = footnote,
        actionText = actionText)
  }

  override fun toString(): String =
      c_2.l(36, "GeneratedJsonAdapter(PersonalRecord)", "toString(...)")
}

/*
 * Serializes PersonalRecord as a JSON object with six keys and parses it back. Adapters are shared
 * by type, so title and value use one non-null String adapter, and percentile_text and action_text
 * share one nullable String adapter. fromJson accepts the keys in any order and keeps each value
 * in a local. After endObject it requires title and value and leaves the other four null when they
 * are absent.
 */
package bike.cowboy.api.models.trips

import A1.AdapterStrings
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util

class PersonalRecordJsonAdapter(moshi: Moshi) : JsonAdapter<PersonalRecord>() {
  /**
   * A key's position in this list is the index matched in fromJson, from title at 0 through
   * action_text at 5.
   */
  private val options: Options =
      Options.of("title", "value", "trip_id", "data",
          "percentile_text", "action_text")
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "title")
  /**
   * javaObjectType requests the boxed java.lang.Long rather than primitive long, which matches the
   * nullable field; the Double adapter below does the same.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "tripId")
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "data")
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "footnote")

  override fun toJson(writer: JsonWriter, value_: PersonalRecord?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    this.stringAdapter.toJson(writer, value_.title)
    writer.name("value")
    this.stringAdapter.toJson(writer, value_.value)
    writer.name("trip_id")
    this.nullableLongAdapter.toJson(writer, value_.tripId)
    writer.name("data")
    this.nullableDoubleAdapter.toJson(writer, value_.data)
    writer.name("percentile_text")
    this.nullableStringAdapter.toJson(writer, value_.footnote)
    writer.name("action_text")
    this.nullableStringAdapter.toJson(writer, value_.actionText)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): PersonalRecord {
    reader.beginObject()
    var title: String? = null
    var value_: String? = null
    var tripId: Long? = null
    var data: Double? = null
    var footnote: String? = null
    var actionText: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // Unknown name: skip it together with its value
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> title = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        // An explicit null for title or value throws unexpectedNull straight away, before the rest
        // of the object is read.
        1 -> value_ = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
        // The four optional keys accept null and simply overwrite their local, so a repeated key
        // keeps its last value.
        2 -> tripId = this.nullableLongAdapter.fromJson(reader)
        3 -> data = this.nullableDoubleAdapter.fromJson(reader)
        4 -> footnote = this.nullableStringAdapter.fromJson(reader)
        5 -> actionText = this.nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // For example, {"title":"Longest ride","value":"42 km","extra":1} skips extra and yields a
    // record with tripId, data, footnote and actionText all null.
    return PersonalRecord(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        value = value_ ?: throw Util.missingProperty("value__", "value", reader),
        tripId = tripId,
        data = data,
        footnote = footnote,
        actionText = actionText)
  }

  override fun toString(): String =
      AdapterStrings.build(36, "GeneratedJsonAdapter(PersonalRecord)", "toString(...)")
}

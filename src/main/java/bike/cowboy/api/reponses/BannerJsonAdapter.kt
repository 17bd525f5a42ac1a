/*
 * Converts Banner objects to and from JSON objects with Moshi. The options table gives each JSON
 * key an index. fromJson walks the keys, sends each matched value to a delegate adapter for its
 * type and keeps it in a local. Once the object closes, it builds a Banner and fails for any
 * required field that never appeared. toJson writes the eight keys in a fixed order. The JSON key
 * "duration" maps to the property durationInSecs, while the other keys match their property names.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

/**
 * Delegate adapters are looked up from the given Moshi once, at construction, and reused for every
 * read and write.
 */
class BannerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Banner>() {
  /**
   * selectName returns a position in this list, and the when branches in fromJson are numbered to
   * match, so reordering these names without renumbering the branches would put values into the
   * wrong fields.
   */
  private val options: Options = Options.of("title", "body", "category", "type", "sound",
      "priority", "duration", "action")

  /**
   * One String adapter serves title, body, category and type, even though it was looked up under
   * the name title.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "sound")

  /**
   * Shared by priority and durationInSecs.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "priority")

  private val nullableBannerActionAdapter: JsonAdapter<BannerAction?> =
      moshi.adapter(BannerAction::class.java, emptySet(), "action")

  /**
   * Each local stays null until its key is read, so null here means "not seen". If a key appears
   * twice, the later value wins.
   */
  override fun fromJson(reader: JsonReader): Banner {
    var title: String? = null
    var body: String? = null
    var category: String? = null
    var type: String? = null
    var sound: String? = null
    var priority: Int? = null
    var durationInSecs: Int? = null
    var action: BannerAction? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = stringAdapter.fromJson(reader)
          // A present but null required value, as in {"title": null}, fails at once with an error
          // naming both the property and the JSON key.
          if (title == null) {
            throw Util.unexpectedNull("title", "title", reader)
          }
        }
        1 -> {
          body = stringAdapter.fromJson(reader)
          if (body == null) {
            throw Util.unexpectedNull("body", "body",
                reader)
          }
        }
        2 -> {
          category = stringAdapter.fromJson(reader)
          if (category == null) {
            throw Util.unexpectedNull("category",
                "category", reader)
          }
        }
        3 -> {
          type = stringAdapter.fromJson(reader)
          if (type == null) {
            throw Util.unexpectedNull("type", "type",
                reader)
          }
        }
        // sound accepts JSON null and stays null when the key is absent.
        4 -> sound = nullableStringAdapter.fromJson(reader)
        5 -> {
          priority = intAdapter.fromJson(reader)
          if (priority == null) {
            throw Util.unexpectedNull("priority",
                "priority", reader)
          }
        }
        6 -> {
          durationInSecs = intAdapter.fromJson(reader)
          if (durationInSecs == null) {
            // The property name differs from the JSON key here, so the error reports
            // durationInSecs and duration separately.
            throw Util.unexpectedNull("durationInSecs",
                "duration", reader)
          }
        }
        7 -> action = nullableBannerActionAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed so that the next hasNext and selectName
          // start at the following key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object with every key except priority reaches this point with priority null and throws
    // missingProperty. The optional sound and action fields fall back to null.
    return Banner(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        body = body ?: throw Util.missingProperty("body", "body", reader),
        category = category ?: throw Util.missingProperty("category", "category", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        sound = sound,
        priority = priority ?: throw Util.missingProperty("priority", "priority", reader),
        durationInSecs = durationInSecs ?: throw Util.missingProperty("durationInSecs", "duration",
            reader),
        action = action
    )
  }

  /**
   * A null Banner is rejected, and callers that need null output must wrap this adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: Banner?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("body")
    stringAdapter.toJson(writer, value.body)
    writer.name("category")
    stringAdapter.toJson(writer, value.category)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("sound")
    nullableStringAdapter.toJson(writer, value.sound)
    writer.name("priority")
    intAdapter.toJson(writer, value.priority)
    // Written under the JSON key duration, mirroring the name fromJson reads.
    writer.name("duration")
    intAdapter.toJson(writer, value.durationInSecs)
    writer.name("action")
    nullableBannerActionAdapter.toJson(writer, value.action)
    writer.endObject()
  }

  /**
   * The capacity of 28 equals the length of the appended text.
   */
  override fun toString(): String = buildString(28) { append("GeneratedJsonAdapter(Banner)") }
}

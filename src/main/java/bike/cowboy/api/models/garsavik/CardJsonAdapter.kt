/*
 * Converts between Card and its JSON object. Field adapters are looked up once from the supplied
 * Moshi when this adapter is built, then reused. One String adapter serves type and title, and one
 * nullable String adapter serves subtitle, background_url and content. fromJson gathers values
 * into local nullable variables while it reads the keys in any order, then checks the four
 * required fields after endObject. toJson writes all eight keys in declaration order.
 */
package bike.cowboy.api.models.garsavik

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import org.json.JSONObject

@SuppressWarnings("unused", "DEPRECATION",
    "UncheckedCast", "RedundantExplicitType", "LocalVariableName",
    "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "SpellCheckingInspection",
)
public class CardJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Card>() {
  /**
   * selectName returns a key's position in this list, so the when branches below depend on this
   * order; for example background_url yields 4 and lands in backgroundUrl.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "priority", "title",
      "subtitle", "background_url", "content", "action", "payload")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
    String::class.java,
    emptySet(),
    "type"
  )

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(
    Int::class.java,
    emptySet(),
    "priority"
  )

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
    String::class.java,
    emptySet(),
    "subtitle"
  )

  private val nullableActionAdapter: JsonAdapter<Action?> = moshi.adapter(
    Action::class.java,
    emptySet(),
    "action"
  )

  /**
   * The supplied Moshi must be able to provide a JSONObject adapter, because this lookup runs when
   * CardJsonAdapter is constructed.
   */
  private val jSONObjectAdapter: JsonAdapter<JSONObject> = moshi.adapter(
    JSONObject::class.java,
    emptySet(),
    "payload"
  )

  /**
   * 26 is 21 characters for GeneratedJsonAdapter( plus 4 for Card plus 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(26) {
            append("GeneratedJsonAdapter(").append("Card")
            append(')') }

  override fun fromJson(reader: JsonReader): Card {
    var type: String? = null
    var priority: Int? = null
    var title: String? = null
    var subtitle: String? = null
    var backgroundUrl: String? = null
    var content: String? = null
    var action: Action? = null
    var payload: JSONObject? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for a required key fails at once, naming the key and the reader path. A
        // repeated key overwrites the earlier value.
        0 -> type = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("type", "type", reader)
        1 -> priority = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("priority", "priority", reader)
        2 -> title = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("title", "title", reader)
        3 -> subtitle = nullableStringAdapter.fromJson(reader)
        4 -> backgroundUrl = nullableStringAdapter.fromJson(reader)
        5 -> content = nullableStringAdapter.fromJson(reader)
        6 -> action = nullableActionAdapter.fromJson(reader)
        7 -> payload = jSONObjectAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("payload", "payload", reader)
        -1 -> {
          // Unknown keys are skipped together with their whole value, including nested objects, so
          // extra keys do not cause a failure.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required field that is still null here was never present. missingProperty is thrown for
    // the first one found in the order type, priority, title, payload.
    return Card(
      type = type ?: throw Util.missingProperty("type", "type", reader),
      priority = priority ?: throw Util.missingProperty("priority", "priority", reader),
      title = title ?: throw Util.missingProperty("title", "title", reader),
      subtitle = subtitle,
      backgroundUrl = backgroundUrl,
      content = content,
      action = action,
      payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
    )
  }

  /**
   * A null Card throws. Callers with values that may be null wrap the adapter in nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: Card?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("priority")
    intAdapter.toJson(writer, value_.priority)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value_.subtitle)
    writer.name("background_url")
    nullableStringAdapter.toJson(writer, value_.backgroundUrl)
    writer.name("content")
    nullableStringAdapter.toJson(writer, value_.content)
    writer.name("action")
    nullableActionAdapter.toJson(writer, value_.action)
    writer.name("payload")
    jSONObjectAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }
}

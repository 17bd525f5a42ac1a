/*
 * Reads and writes Description as a JSON object in which three keys differ from the Kotlin names:
 * purchase_text, asterisk_note and image_url. fromJson walks the object once, sends each key by
 * its index in options into a nullable local, and builds Description only after endObject. A
 * required key that never appeared therefore raises a missing-property error. The included array
 * goes to a List<Content> adapter taken from the same Moshi, which resolves the Content adapter in
 * turn.
 */
package bike.cowboy.api.models.insurance.plan

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

internal class DescriptionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Description>() {
  /**
   * The when branches in fromJson match these positions, so inserting a key means renumbering
   * them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "description",
      "included", "purchase_text", "asterisk_note", "image_url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  // Parameterized type List<Content>
  private val listOfContentAdapter: JsonAdapter<List<Content>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Content::class.java), emptySet(),
      "included")

  override fun toString(): String = "GeneratedJsonAdapter(Description)"

  override fun fromJson(reader: JsonReader): Description {
    var title: String? = null
    var description: String? = null
    var included: List<Content>? = null
    var purchase: String? = null
    var note: String? = null
    var imageUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
            "title", reader)

        1 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)

        // An empty array is accepted as an empty list, and only a null result is rejected.
        2 -> included = listOfContentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("included",
            "included", reader)

        // Errors carry both the Kotlin name and the JSON key, for example purchase and
        // purchase_text.
        3 -> purchase = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purchase",
            "purchase_text", reader)

        4 -> note = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("note",
            "asterisk_note", reader)

        5 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl",
            "image_url", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName has to run first, because selectName leaves an unmatched name unconsumed.
          reader.skipValue()
        }
      }
    }
    // Consuming the end token here leaves the reader after this object for an enclosing adapter
    // such as the one for Plan.
    reader.endObject()
    return Description(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        included = included ?: throw Util.missingProperty("included", "included", reader),
        purchase = purchase ?: throw Util.missingProperty("purchase", "purchase_text", reader),
        note = note ?: throw Util.missingProperty("note", "asterisk_note", reader),
        imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader)
    )
  }

  /**
   * A null value must be handled by wrapping this adapter in nullSafe(), or the call fails before
   * anything is written.
   */
  override fun toJson(writer: JsonWriter, value_: Description?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("included")
    listOfContentAdapter.toJson(writer, value_.included)
    writer.name("purchase_text")
    stringAdapter.toJson(writer, value_.purchase)
    writer.name("asterisk_note")
    stringAdapter.toJson(writer, value_.note)
    writer.name("image_url")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.endObject()
  }
}

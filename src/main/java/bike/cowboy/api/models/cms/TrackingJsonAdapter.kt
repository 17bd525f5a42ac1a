/*
 * Converts Tracking to and from a JSON object with a "links" string array and a "title" string.
 * The list adapter is requested from Moshi by a parameterized List<String> type. fromJson fills
 * locals in any key order, then requires both keys to be present.
 */
package bike.cowboy.api.models.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.`internal`.Util

import com.squareup.moshi.Types as TypeFactory

class TrackingJsonAdapter(
    moshi: Moshi,
  ) : JsonAdapter<Tracking>() {
  private val options: JsonReader.Options = JsonReader.Options.of("links", "title")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(TypeFactory.newParameterizedType(List::class.java, String::class.java), emptySet(), "links")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  public override fun fromJson(reader: JsonReader): Tracking {
    var links: List<String>? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
             // A JSON null for "links" throws rather than giving an empty list, while an empty
             // array [] is accepted. If a key appears twice, the later value overwrites the
             // earlier one.
             links = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("links", "links",
                reader)
        }
        1 -> {
             title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Tracking(
        links = links ?: throw Util.missingProperty("links", "links", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Tracking?): Unit {
    // Callers holding a nullable Tracking must wrap the adapter with nullSafe(); otherwise null
    // throws here before anything is written.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("links")
    listOfStringAdapter.toJson(writer, value_.links)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }

  public override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(Tracking)") }
}

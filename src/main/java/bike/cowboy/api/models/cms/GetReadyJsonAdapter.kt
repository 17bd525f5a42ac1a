/*
 * Maps GetReady to and from a JSON object with a "title" string and a "list_items" array. The
 * title uses a String adapter, and the list uses a List<GetReadyItem> adapter obtained from Moshi,
 * which passes each element to the adapter Moshi has for GetReadyItem. Parsing collects both
 * values in nullable locals and skips unknown keys. It constructs the object only after the
 * closing brace and only if both values are present. Writing emits the two keys in a fixed order.
 */
package bike.cowboy.api.models.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

internal class GetReadyJsonAdapter(moshi: Moshi) : JsonAdapter<GetReady>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "list_items")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * Types.newParameterizedType builds the List<GetReadyItem> type at runtime so Moshi can look up
   * a collection adapter for it; the adapter is resolved once, when this class is constructed.
   */
  private val listOfGetReadyItemAdapter: JsonAdapter<List<GetReadyItem>> = moshi.adapter(Types.newParameterizedType(List::class.java, GetReadyItem::class.java), emptySet(), "listItems")

  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("GetReady").append(')') }

  public override fun fromJson(reader: JsonReader): GetReady {
    var title: String? = null
    var listItems: List<GetReadyItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        // An empty array is accepted and yields an empty list; only JSON null here, or a missing
        // key, causes a failure.
        1 -> listItems = listOfGetReadyItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("listItems", "list_items", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped with their whole values, nested arrays included.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object containing only "title" gets through the loop and then fails here,
    // naming listItems and list_items.
    return GetReady(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        listItems = listItems ?: throw Util.missingProperty("listItems", "list_items", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GetReady?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("list_items")
    // Elements are written by the same list adapter, so each item comes out in the GetReadyItem
    // format with its "description" key.
    listOfGetReadyItemAdapter.toJson(writer, value_.listItems)
    writer.endObject()
  }
}

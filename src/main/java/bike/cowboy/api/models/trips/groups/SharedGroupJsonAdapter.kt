/*
 * Reads and writes SharedGroup as a JSON object with two required members, inviter and group. Each
 * is delegated to the adapter Moshi supplies for its type. fromJson accepts the keys in any order
 * and ignores unknown ones. toJson always writes inviter before group.
 */
package bike.cowboy.api.models.trips.groups

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SharedGroupJsonAdapter(moshi: Moshi) : JsonAdapter<SharedGroup>() {

  /**
   * These positions are the indices selectName returns: 0 is inviter and 1 is group. Reordering
   * this list means changing the when branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("inviter", "group")
  private val inviterAdapter: JsonAdapter<Inviter> = moshi.adapter(Inviter::class.java, emptySet(),
      "inviter")
  private val groupAdapter: JsonAdapter<Group> = moshi.adapter(Group::class.java, emptySet(),
      "group")

  override fun fromJson(reader: JsonReader): SharedGroup {
    var inviter: Inviter? = null
    var group: Group? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> inviter = this.inviterAdapter.fromJson(reader) ?: throw Util.unexpectedNull("inviter",
            "inviter", reader)
        1 -> group = this.groupAdapter.fromJson(reader) ?: throw Util.unexpectedNull("group", "group",
            reader)
      }
    }
    reader.endObject()
    // Both checks run only after endObject, so {"group":{}} fails here naming inviter as missing.
    // A present but null value has already failed inside the loop.
    return SharedGroup(
        inviter = inviter ?: throw Util.missingProperty("inviter", "inviter", reader),
        group = group ?: throw Util.missingProperty("group", "group", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SharedGroup?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("inviter")
    this.inviterAdapter.toJson(writer, value_.inviter)
    writer.name("group")
    this.groupAdapter.toJson(writer, value_.group)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(SharedGroup)") }
}

/*
 * Converts between Safety and its JSON object with Moshi. It reads contacts and max_contacts,
 * skips other keys, and fails if either value is null or absent. toJson writes both keys in order.
 */
package bike.cowboy.api.models.safety

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class SafetyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Safety>() {
  private val options: JsonReader.Options = JsonReader.Options.of("contacts",
      "max_contacts")

  /**
   * The parameterized List type makes Moshi build a list adapter that reads each array element
   * through the EmergencyContact adapter, so one invalid contact fails the whole Safety.
   */
  private val listOfEmergencyContactAdapter: JsonAdapter<List<EmergencyContact>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, EmergencyContact::class.java),
      emptySet(), "contacts")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "maxContacts")

  public override fun fromJson(reader: JsonReader): Safety {
    var contacts: List<EmergencyContact>? = null
    var maxContacts: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit "contacts": null throws here, while an empty array is accepted and yields an
        // empty list.
        0 -> {
          // .unexpectedNull() if it was explicitly null
          contacts = listOfEmergencyContactAdapter.fromJson(reader) ?: throw unexpectedNull("contacts", "contacts", reader)

        }
        1 -> {
          // .unexpectedNull() if it was explicitly null
          maxContacts = intAdapter.fromJson(reader) ?: throw unexpectedNull("maxContacts", "max_contacts",
              reader)

        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both values are required: an object holding only contacts ends the loop with maxContacts
    // null and throws missingProperty for max_contacts.
    return Safety(
        contacts = contacts ?: throw missingProperty("contacts", "contacts", reader),
        maxContacts = maxContacts ?: throw missingProperty("maxContacts", "max_contacts", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Safety?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contacts")
    listOfEmergencyContactAdapter.toJson(writer, value_.contacts)
    writer.name("max_contacts")
    intAdapter.toJson(writer, value_.maxContacts)
    writer.endObject()
  }

  /**
   * Capacity 28 is the exact length of the text: 20 plus 8 for (Safety).
   */
  public override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(Safety)") }
}

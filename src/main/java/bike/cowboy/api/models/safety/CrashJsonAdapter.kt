/*
 * Converts between Crash and its snake_case JSON object with Moshi. Construction resolves one
 * delegate adapter per value type. fromJson matches each key against the options table, keeps the
 * values in local variables, and builds the Crash only after the object closes, checking the three
 * required values at that point. toJson writes all eight keys in a fixed order through the same
 * delegates.
 */
package bike.cowboy.api.models.safety

import bike.cowboy.api.models.Position
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.time.ZonedDateTime

public class CrashJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Crash>() {
  /**
   * The order of these names fixes the indices that selectName returns, so it must match the when
   * branches in fromJson: index 2 is timer_ends_at, which fills endsAt.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "started_at",
      "timer_ends_at", "position", "type", "reaction", "ended_at", "will_alert_contacts")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "id")

  /**
   * Moshi has no built-in java.time adapter, so the given Moshi must have one registered for
   * ZonedDateTime, or constructing this adapter fails.
   */
  private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> =
      moshi.adapter(ZonedDateTime::class.java, emptySet(), "startedAt")

  private val nullablePositionAdapter: JsonAdapter<Position?> =
      moshi.adapter(Position::class.java, emptySet(), "position")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
      moshi.adapter(ZonedDateTime::class.java, emptySet(), "endedAt")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "willAlertContacts")

  public override fun fromJson(reader: JsonReader): Crash {
    var id: Int? = null
    var startedAt: ZonedDateTime? = null
    var endsAt: ZonedDateTime? = null
    var position: Position? = null
    var type: String? = null
    var reaction: String? = null
    var endedAt: ZonedDateTime? = null
    var willAlertContacts: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys may arrive in any order. A repeated key overwrites the earlier value, and an explicit
      // null for a nullable key replaces any value seen before it.
      when (reader.selectName(options)) {
        0 -> {
          // .unexpectedNull() if it was explicitly null
          id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)

        }
        1 -> startedAt =
            zonedDateTimeAdapter.fromJson(reader) ?: throw unexpectedNull("startedAt", "started_at", reader)

        2 -> endsAt = zonedDateTimeAdapter.fromJson(reader) ?: throw unexpectedNull("endsAt", "timer_ends_at", reader)

        3 -> position = nullablePositionAdapter.fromJson(reader)

        4 -> type = nullableStringAdapter.fromJson(reader)

        5 -> reaction = nullableStringAdapter.fromJson(reader)

        6 -> endedAt = nullableZonedDateTimeAdapter.fromJson(reader)

        7 -> willAlertContacts = nullableBooleanAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the unknown key's whole value, nested objects and arrays included,
          // so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing required keys are caught only here: an object with id and started_at but no
    // timer_ends_at ends the loop with endsAt null, so missingProperty is thrown, while absent
    // optional keys just stay null.
    return Crash(
        id = id ?: throw missingProperty("id", "id", reader),
        startedAt = startedAt ?: throw missingProperty("startedAt", "started_at", reader),
        endsAt = endsAt ?: throw missingProperty("endsAt", "timer_ends_at", reader),
        position = position,
        type = type,
        reaction = reaction,
        endedAt = endedAt,
        willAlertContacts = willAlertContacts
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Crash?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("started_at")
    zonedDateTimeAdapter.toJson(writer, value_.startedAt)
    writer.name("timer_ends_at")
    zonedDateTimeAdapter.toJson(writer, value_.endsAt)
    writer.name("position")
    nullablePositionAdapter.toJson(writer, value_.position)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("reaction")
    nullableStringAdapter.toJson(writer, value_.reaction)
    writer.name("ended_at")
    nullableZonedDateTimeAdapter.toJson(writer, value_.endedAt)
    writer.name("will_alert_contacts")
    nullableBooleanAdapter.toJson(writer, value_.willAlertContacts)
    writer.endObject()
  }

  /**
   * Capacity 27 is the exact length of the text: 20 for GeneratedJsonAdapter plus 7 for (Crash).
   */
  public override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(Crash)") }
}

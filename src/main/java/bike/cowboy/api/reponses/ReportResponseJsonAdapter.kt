/*
 * Converts between JSON objects and ReportResponse, mapping eleven snake_case keys to camelCase
 * properties. At construction it takes four value adapters from the Moshi instance, one each for
 * the Int, String, ZonedDateTime and UserStatus fields. fromJson gathers each field into a
 * nullable local, skips unknown keys, and builds the response only after the whole object is
 * consumed. toJson writes every key in a fixed order. Every field is required, and none may be
 * JSON null.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import bike.cowboy.api.models.UserStatus
import java.time.ZonedDateTime

class ReportResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ReportResponse>() {
  /**
   * Position in this list is the index selectName returns, so the when branches in fromJson depend
   * on this exact order. Adding a key means appending it here and adding a branch with the
   * matching number.
   */
  private val options: Options = Options.of("id", "bike_id", "mac_address", "type", "device", "user_id", "created_at", "updated_at", "started_at", "status", "sku_id")

  /**
   * Shared by all four Int fields (id, bike_id, user_id, sku_id), even though it is requested
   * under the name id.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  /**
   * Serves mac_address, type and device alike.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "macAddress")

  /**
   * Serves created_at, updated_at and started_at. How a timestamp string is parsed is up to the
   * ZonedDateTime adapter registered on the Moshi instance.
   */
  private val dateTimeAdapter: JsonAdapter<ZonedDateTime> = moshi.adapter(ZonedDateTime::class.java, emptySet(), "createdAt")

  private val statusAdapter: JsonAdapter<UserStatus> = moshi.adapter(UserStatus::class.java, emptySet(), "status")

  /**
   * Reads one object: for {"id":5,"extra":true,...}, "id" matches index 0 and stores 5, while
   * "extra" gives -1 and is skipped. A key whose value is JSON null throws at once through
   * unexpectedNull, naming both the property and the JSON key. A repeated key overwrites the
   * earlier value.
   */
  override fun fromJson(reader: JsonReader): ReportResponse {
    var id: Int? = null
    var bikeId: Int? = null
    var macAddress: String? = null
    var type: String? = null
    var device: String? = null
    var userId: Int? = null
    var createdAt: ZonedDateTime? = null
    var updatedAt: ZonedDateTime? = null
    var startedAt: ZonedDateTime? = null
    var status: UserStatus? = null
    var skuId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A present but null value is rejected here rather than stored, because a null local is
          // reserved below to mean the key never appeared.
          id =
            intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "id",
              "id",
              reader,
            )
        }
        1 -> {
          bikeId =
            intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "bikeId",
              "bike_id",
              reader,
            )
        }
        2 -> {
          macAddress =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "macAddress",
              "mac_address",
              reader,
            )
        }
        3 -> {
          type =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "type",
              "type",
              reader,
            )
        }
        4 -> {
          device =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "device",
              "device",
              reader,
            )
        }
        5 -> {
          userId =
            intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "userId",
              "user_id",
              reader,
            )
        }
        6 -> {
          createdAt =
            dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "createdAt",
              "created_at",
              reader,
            )
        }
        7 -> {
          updatedAt =
            dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "updatedAt",
              "updated_at",
              reader,
            )
        }
        8 -> {
          startedAt =
            dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "startedAt",
              "started_at",
              reader,
            )
        }
        9 -> {
          status =
            statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "status",
              "status",
              reader,
            )
        }
        10 -> {
          skuId =
            intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "skuId",
              "sku_id",
              reader,
            )
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName does not consume an unmatched name, so skipName must come first. skipValue
          // then drops the value whatever its shape, leaving the reader on the next key.
          reader.skipValue()
        }
      }
    }
    // Consuming the closing brace before the checks below means a missing key is reported only
    // after the full object has been read. For {"id":1}, the next check throws missingProperty for
    // bikeId/bike_id.
    reader.endObject()
    return ReportResponse(
      id = id ?: throw Util.missingProperty("id", "id", reader),
      bikeId = bikeId ?: throw Util.missingProperty("bikeId", "bike_id", reader),
      macAddress = macAddress ?: throw Util.missingProperty("macAddress", "mac_address", reader),
      type = type ?: throw Util.missingProperty("type", "type", reader),
      device = device ?: throw Util.missingProperty("device", "device", reader),
      userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
      createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
      updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader),
      startedAt = startedAt ?: throw Util.missingProperty("startedAt", "started_at", reader),
      status = status ?: throw Util.missingProperty("status", "status", reader),
      skuId = skuId ?: throw Util.missingProperty("skuId", "sku_id", reader),
    )
  }

  /**
   * Writes all eleven keys in the same order as options, each value through the same adapter
   * fromJson uses to read it.
   */
  override fun toJson(
    writer: JsonWriter,
    value_: ReportResponse?,
  ) {
    // A null response cannot be written by this adapter itself; only a nullSafe() wrapper accepts
    // one.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("bike_id")
    intAdapter.toJson(writer, value_.bikeId)
    writer.name("mac_address")
    stringAdapter.toJson(writer, value_.macAddress)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("device")
    stringAdapter.toJson(writer, value_.device)
    writer.name("user_id")
    intAdapter.toJson(writer, value_.userId)
    writer.name("created_at")
    dateTimeAdapter.toJson(writer, value_.createdAt)
    writer.name("updated_at")
    dateTimeAdapter.toJson(writer, value_.updatedAt)
    writer.name("started_at")
    dateTimeAdapter.toJson(writer, value_.startedAt)
    writer.name("status")
    statusAdapter.toJson(writer, value_.status)
    writer.name("sku_id")
    intAdapter.toJson(writer, value_.skuId)
    writer.endObject()
  }

  /**
   * Capacity 36 equals the length of the appended text, so the builder never has to grow.
   */
  override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(ReportResponse)") }
}

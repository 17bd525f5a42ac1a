/*
 * Converts Order to and from a JSON object, reading keys in any order, skipping unknown ones and
 * building the Order only after the object closes. Five properties are required, and an absent key
 * or a JSON null for any of them fails with a Moshi error naming the property and the key. Only
 * "method" is optional: it maps to paymentMethod, which stays null when the key is missing or
 * null.
 */
package bike.cowboy.api.models.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.time.ZonedDateTime

class OrderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Order>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "total",
        "status",
        "method",
        "date",
        "link")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "total")

    /**
     * Separate nullable adapter for paymentMethod; unlike stringAdapter, its null result is kept
     * rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "paymentMethod")

    /**
     * Resolved from whatever ZonedDateTime adapter the Moshi instance provides, so the text format
     * of "date" depends on that adapter.
     */
    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> =
        moshi.adapter(ZonedDateTime::class.java, emptySet(), "date")

    override fun toJson(writer: JsonWriter, value_: Order?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)

        writer.name("total")
        stringAdapter.toJson(writer, value_.total)

        writer.name("status")
        stringAdapter.toJson(writer, value_.status)

        writer.name("method")
        // A null paymentMethod is written as a JSON null; whether the key then appears depends on
        // the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.paymentMethod)

        writer.name("date")
        zonedDateTimeAdapter.toJson(writer, value_.date)

        writer.name("link")
        stringAdapter.toJson(writer, value_.link)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Order {
        var id: Long? = null
        var total: String? = null
        var status: String? = null
        var paymentMethod: String? = null
        var date: ZonedDateTime? = null
        var link: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = longAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                }
                1 -> {
                    total =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull("total", "total", reader)
                }
                2 -> {
                    status =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull("status", "status", reader)
                }
                3 -> {
                    // There is no null check here, so both an explicit null and a skipped key
                    // leave paymentMethod null.
                    paymentMethod = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    date =
                        zonedDateTimeAdapter.fromJson(reader) ?: throw unexpectedNull("date", "date", reader)
                }
                5 -> {
                    link = stringAdapter.fromJson(reader) ?: throw unexpectedNull("link", "link", reader)
                }
            }
        }

        reader.endObject()

        // paymentMethod is passed through without a missing-property check, so an Order can be
        // built without "method"; each of the other five throws if its key was absent.
        return Order(id ?: throw missingProperty("id", "id", reader), total ?: throw missingProperty(
            "total", "total", reader
        ), status ?: throw missingProperty("status", "status", reader),
            paymentMethod,
            date ?: throw missingProperty("date", "date", reader),
            link ?: throw missingProperty("link", "link", reader))
    }

    /**
     * 27 = 21 for "GeneratedJsonAdapter(" + 5 for "Order" + 1 for ')'.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Order").append(')')
    }
}

/*
 * Converts Repair to and from a JSON object with Moshi. The constructor asks the given Moshi
 * instance for one delegate adapter per value type, and both directions route every field through
 * those delegates. fromJson accepts keys in any order, collects them into nullable locals, and
 * then builds Repair, failing if a required field was missing or explicitly null. toJson writes
 * the eleven keys in one fixed order.
 */
package bike.cowboy.api.models.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import java.time.ZonedDateTime

public class RepairJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Repair>() {
    /**
     * Each name's position here is the case number used in fromJson's when block. Inserting or
     * reordering names without renumbering those cases would send values to the wrong fields.
     */
    private val options: Options = Options.of("id", "status", "description",
        "created_at", "updated_at", "user_id", "bike_id", "service_center",
        "service_type_title", "service_type", "included_services")

    /**
     * The trailing name only labels lookup errors. This single Int delegate also serves userId and
     * bikeId.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        Util.NO_ANNOTATIONS, "id")

    /**
     * Serves status, serviceTypeTitle and serviceType. Non-null results are enforced after each
     * call in fromJson, not by the delegate.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        Util.NO_ANNOTATIONS, "status")

    /**
     * Resolved for the same String type as stringAdapter but typed nullable, so a JSON null for
     * description is stored instead of raising.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        Util.NO_ANNOTATIONS, "description")

    /**
     * Shared by createdAt and updatedAt. The Moshi instance must have a ZonedDateTime adapter
     * registered, since Moshi has no built-in java.time support, or this lookup throws during
     * construction.
     */
    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> =
        moshi.adapter(ZonedDateTime::class.java, Util.NO_ANNOTATIONS, "createdAt")

    /**
     * Declared nullable, so a null result for service_center is stored as is rather than rejected.
     */
    private val nullableRepairServiceCenterAdapter: JsonAdapter<RepairServiceCenter?> =
        moshi.adapter(RepairServiceCenter::class.java, Util.NO_ANNOTATIONS,
        "repairServiceCenter")

    /**
     * Types.newParameterizedType keeps the String element type, which a bare List::class.java
     * would lose.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
        Util.NO_ANNOTATIONS, "includedServices")

    /**
     * Locals start as null meaning "not seen", which lets the final check tell a missing key from
     * one that was present. If a key appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): Repair {
        var id: Int? = null
        var status: String? = null
        var description: String? = null
        var createdAt: ZonedDateTime? = null
        var updatedAt: ZonedDateTime? = null
        var userId: Int? = null
        var bikeId: Int? = null
        var repairServiceCenter: RepairServiceCenter? = null
        var serviceTypeTitle: String? = null
        var serviceType: String? = null
        var includedServices: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any key not listed there.
            when (reader.selectName(options)) {
                // Example: {"id": null} throws unexpectedNull at once, naming both the property
                // and the JSON key, before the rest of the object is read.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                        "status", reader)
                // No null check here, so a JSON null and an absent key both leave description
                // null.
                2 -> description = nullableStringAdapter.fromJson(reader)
                3 -> createdAt = zonedDateTimeAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("createdAt", "created_at", reader)
                4 -> updatedAt = zonedDateTimeAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("updatedAt", "updated_at", reader)
                5 -> userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                        "user_id", reader)
                6 -> bikeId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bikeId",
                        "bike_id", reader)
                7 -> repairServiceCenter = nullableRepairServiceCenterAdapter.fromJson(reader)
                8 -> serviceTypeTitle = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("serviceTypeTitle", "service_type_title", reader)
                9 -> serviceType = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("serviceType", "service_type", reader)
                10 -> includedServices = listOfStringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("includedServices", "included_services", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, nested objects and arrays included, so
                    // extra keys sent by the server do not break parsing.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the reader is positioned just after this object for the
        // caller.
        reader.endObject()
        // Any required field that never appeared raises missingProperty; for example, an object
        // without bike_id fails here even if every other key was valid.
        return Repair(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            description = description,
            createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
            updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader),
            userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
            bikeId = bikeId ?: throw Util.missingProperty("bikeId", "bike_id", reader),
            repairServiceCenter = repairServiceCenter,
            serviceTypeTitle = serviceTypeTitle ?: throw Util.missingProperty("serviceTypeTitle",
                    "service_type_title", reader),
            serviceType = serviceType ?: throw Util.missingProperty("serviceType", "service_type",
                    reader),
            includedServices = includedServices ?: throw
                    Util.missingProperty("includedServices", "included_services", reader)
        )
    }

    /**
     * The output key order is fixed as listed and does not depend on the order in which fromJson
     * received keys.
     */
    override fun toJson(writer: JsonWriter, value_: Repair?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("created_at")
        zonedDateTimeAdapter.toJson(writer, value_.createdAt)
        writer.name("updated_at")
        zonedDateTimeAdapter.toJson(writer, value_.updatedAt)
        writer.name("user_id")
        intAdapter.toJson(writer, value_.userId)
        writer.name("bike_id")
        intAdapter.toJson(writer, value_.bikeId)
        writer.name("service_center")
        // A null service center is handed to the nullable delegate rather than skipped here;
        // whether the key is then written depends on the writer's null settings.
        nullableRepairServiceCenterAdapter.toJson(writer, value_.repairServiceCenter)
        writer.name("service_type_title")
        stringAdapter.toJson(writer, value_.serviceTypeTitle)
        writer.name("service_type")
        stringAdapter.toJson(writer, value_.serviceType)
        writer.name("included_services")
        listOfStringAdapter.toJson(writer, value_.includedServices)
        writer.endObject()
    }

    /**
     * Label returned when the adapter is printed or logged.
     */
    override public fun toString(): String {
        return "GeneratedJsonAdapter(Repair)"
    }
}

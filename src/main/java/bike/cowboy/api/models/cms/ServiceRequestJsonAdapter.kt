/*
 * Converts ServiceRequest to and from a JSON object by handing each key to an adapter for that
 * key's type, fetched from Moshi once when this adapter is built. fromJson accepts keys in any
 * order and matches each against options by index. It holds the values in local nullable
 * variables, then builds the object and throws if a required key never came. toJson writes all
 * twenty keys in a fixed order, nullable ones included. Fields of the same type share one adapter:
 * status and title share stringAdapter, for example.
 */
package bike.cowboy.api.models.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

import com.squareup.moshi.Types

import java.io.IOException
import java.time.ZonedDateTime

class ServiceRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ServiceRequest>() {
    /**
     * Each name's position in this list is its branch number in fromJson's when, so inserting or
     * reordering a key shifts every later branch, and both must change together. selectName gives
     * -1 for any key not listed here.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "status", "title", "button",
        "technician", "customer_survey", "show_customer_survey", "description", "get_ready", "tracking",
        "included_services", "location", "order", "appointment_comment", "cancellable",
        "appointment_location_updatable", "updated_at", "return_shipment", "appointment",
        "timed_event")

    /**
     * The last argument is the property name Moshi puts in its error if it finds no adapter for
     * the type. It does not change how values are read.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * Serves both status and title. fromJson checks each result for null itself.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "status")

    private val nullableButtonAdapter: JsonAdapter<Button?> = moshi.adapter(Button::class.java,
        emptySet(), "button")

    private val nullableServiceRequestTechnicianAdapter: JsonAdapter<ServiceRequestTechnician?> =
        moshi.adapter(ServiceRequestTechnician::class.java, emptySet(), "technician")

    private val nullableSurveyAdapter: JsonAdapter<Survey?> = moshi.adapter(Survey::class.java,
        emptySet(), "survey")

    /**
     * Serves show_customer_survey, cancellable and appointment_location_updatable.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "openForCustomerSurvey")

    /**
     * Serves both description and appointment_comment.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "description")

    private val nullableGetReadyAdapter: JsonAdapter<GetReady?> = moshi.adapter(GetReady::class.java,
        emptySet(), "getReady")

    private val nullableTrackingAdapter: JsonAdapter<Tracking?> = moshi.adapter(Tracking::class.java,
        emptySet(), "tracking")


    /**
     * Built from the parameterized type List<String>, so Moshi returns a collection adapter whose
     * elements are read as String.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "includedServices")

    private val nullableLocationAdapter: JsonAdapter<Location?> = moshi.adapter(Location::class.java,
        emptySet(), "location")

    private val nullableOrderAdapter: JsonAdapter<Order?> = moshi.adapter(Order::class.java,
        emptySet(), "order")

    /**
     * Moshi has no built-in support for ZonedDateTime, so this lookup needs an adapter for it
     * registered on the Moshi instance. Without one, building this adapter throws.
     */
    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> =
        moshi.adapter(ZonedDateTime::class.java, emptySet(), "updatedAt")

    private val nullableReturnShipmentAdapter: JsonAdapter<ReturnShipment?> =
        moshi.adapter(ReturnShipment::class.java, emptySet(), "returnShipment")

    private val nullableAppointmentAdapter: JsonAdapter<Appointment?> =
        moshi.adapter(Appointment::class.java, emptySet(), "appointment")

    private val nullableServiceRequestTimedEventAdapter:
        JsonAdapter<ServiceRequestTimedEvent?> = moshi.adapter(ServiceRequestTimedEvent::class.java,
        emptySet(), "timedEvent")

    override fun toString(): String = "GeneratedJsonAdapter(ServiceRequest)"

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ServiceRequest {
        // Every slot starts as null. After the loop, null in a required slot means its key never
        // appeared. The non-null check for required fields happens only when the object is built.
        var id: Int? = null
        var status: String? = null
        var title: String? = null
        var button: Button? = null
        var technician: ServiceRequestTechnician? = null
        var survey: Survey? = null
        var openForCustomerSurvey: Boolean? = null
        var description: String? = null
        var getReady: GetReady? = null
        var tracking: Tracking? = null
        var includedServices: List<String>? = null
        var location: Location? = null
        var order: Order? = null
        var comment: String? = null
        var cancellable: Boolean? = null
        var appointmentLocationUpdatable: Boolean? = null
        var updatedAt: ZonedDateTime? = null
        var returnShipment: ReturnShipment? = null
        var appointment: Appointment? = null
        var timedEvent: ServiceRequestTimedEvent? = null
        reader.beginObject()
        // Runs once per key. If a key appears twice, its later value overwrites the earlier one,
        // so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A required key fails at once on an explicit JSON null, and the error names both
                // the property and the key. For example, {"id": null} throws here, while a missing
                // id throws missingProperty only after the loop.
                0 -> id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> status = stringAdapter.fromJson(reader) ?: throw unexpectedNull("status",
                    "status", reader)
                2 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title",
                    "title", reader)
                // Nullable fields take null without error. Null and a missing key both leave the
                // property null.
                3 -> button = nullableButtonAdapter.fromJson(reader)
                4 -> technician = nullableServiceRequestTechnicianAdapter.fromJson(reader)
                5 -> survey = nullableSurveyAdapter.fromJson(reader)
                // Here the property name and the JSON key differ, so the error carries both to
                // point at the right input.
                6 -> openForCustomerSurvey = booleanAdapter.fromJson(reader) ?:
                        throw unexpectedNull("openForCustomerSurvey", "show_customer_survey", reader)
                7 -> description = nullableStringAdapter.fromJson(reader)
                8 -> getReady = nullableGetReadyAdapter.fromJson(reader)
                9 -> tracking = nullableTrackingAdapter.fromJson(reader)
                10 -> includedServices = nullableListOfStringAdapter.fromJson(reader)
                11 -> location = nullableLocationAdapter.fromJson(reader)
                12 -> order = nullableOrderAdapter.fromJson(reader)
                13 -> comment = nullableStringAdapter.fromJson(reader)
                14 -> cancellable = booleanAdapter.fromJson(reader) ?:
                        throw unexpectedNull("cancellable", "cancellable", reader)
                15 -> appointmentLocationUpdatable = booleanAdapter.fromJson(reader) ?:
                        throw unexpectedNull("appointmentLocationUpdatable",
                        "appointment_location_updatable", reader)
                16 -> updatedAt = zonedDateTimeAdapter.fromJson(reader) ?:
                    throw unexpectedNull("updatedAt", "updated_at", reader)
                17 -> returnShipment =  nullableReturnShipmentAdapter.fromJson(reader)
                18 -> appointment = nullableAppointmentAdapter.fromJson(reader)
                19 -> timedEvent = nullableServiceRequestTimedEventAdapter.fromJson(reader)
                -1 -> {
                    // For an unknown key, both the name and its value must be skipped to leave the
                    // reader at the next key. A nested object or array under that key is skipped
                    // whole.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so the reader is left just past this object.
        reader.endObject()

        // Required values are checked only here, so the whole object is read before a missing key
        // is reported. For example, JSON that lacks updated_at but holds the rest throws
        // missingProperty for updatedAt after the closing brace. When several keys are missing,
        // the first check in this list, starting with id, decides which one the error names.
        return ServiceRequest(
            id = id ?: throw missingProperty("id", "id", reader),
            status = status ?: throw missingProperty("status", "status", reader),
            title = title ?: throw missingProperty("title", "title", reader),
            button = button,
            technician = technician,
            survey = survey,
            openForCustomerSurvey = openForCustomerSurvey ?: throw missingProperty("openForCustomerSurvey",
                "show_customer_survey", reader),
            description = description,
            getReady = getReady,
            tracking = tracking,
            includedServices = includedServices,
            location = location,
            order = order,
            comment = comment,
            cancellable = cancellable ?: throw missingProperty("cancellable", "cancellable", reader),
            appointmentLocationUpdatable = appointmentLocationUpdatable
                ?: throw missingProperty("appointmentLocationUpdatable",
                "appointment_location_updatable", reader),
            updatedAt = updatedAt ?: throw missingProperty("updatedAt", "updated_at", reader),
            returnShipment = returnShipment,
            appointment = appointment,
            timedEvent = timedEvent
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: ServiceRequest?) {
        // Refuses a null value instead of writing JSON null. Callers that need null output wrap
        // this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names a key for every property, including null ones. Whether a null value is written or
        // its name is dropped depends on the writer's serializeNulls setting.
        writer.beginObject()
        // Each key written here must match its entry in options, or the output will not read back
        // into the same property.
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("button")
        nullableButtonAdapter.toJson(writer, value_.button)
        writer.name("technician")
        nullableServiceRequestTechnicianAdapter.toJson(writer, value_.technician)
        writer.name("customer_survey")
        nullableSurveyAdapter.toJson(writer, value_.survey)
        writer.name("show_customer_survey")
        booleanAdapter.toJson(writer, value_.openForCustomerSurvey)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("get_ready")
        nullableGetReadyAdapter.toJson(writer, value_.getReady)
        writer.name("tracking")
        nullableTrackingAdapter.toJson(writer, value_.tracking)
        writer.name("included_services")
        nullableListOfStringAdapter.toJson(writer, value_.includedServices)
        writer.name("location")
        nullableLocationAdapter.toJson(writer, value_.location)
        writer.name("order")
        nullableOrderAdapter.toJson(writer, value_.order)
        writer.name("appointment_comment")
        nullableStringAdapter.toJson(writer, value_.comment)
        writer.name("cancellable")
        booleanAdapter.toJson(writer, value_.cancellable)
        writer.name("appointment_location_updatable")
        booleanAdapter.toJson(writer, value_.appointmentLocationUpdatable)
        writer.name("updated_at")
        // The text form of the timestamp comes from whichever ZonedDateTime adapter is registered
        // on Moshi.
        zonedDateTimeAdapter.toJson(writer, value_.updatedAt)
        writer.name("return_shipment")
        nullableReturnShipmentAdapter.toJson(writer, value_.returnShipment)
        writer.name("appointment")
        nullableAppointmentAdapter.toJson(writer, value_.appointment)
        writer.name("timed_event")
        nullableServiceRequestTimedEventAdapter.toJson(writer, value_.timedEvent)
        writer.endObject()
    }
}

/*
 * Converts ServiceStep to and from a JSON object with seven keys. fromJson walks the object once,
 * routes each known key by its index in the options list into a nullable local and skips unknown
 * keys, then checks the required fields after endObject. Required fields throw on an explicit null
 * as soon as they are read, while image_url and shipping_fee_text accept null or absence. The
 * nested option list is handed to a list adapter that Moshi resolves for ServiceStepOption at
 * construction.
 */
package bike.cowboy.api.models.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class ServiceStepJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ServiceStep>() {
    /**
     * Positions 0 to 6 here match the branches in fromJson, so adding or reordering keys means
     * updating both.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "type",
            "slug",
            "title",
            "desc",
            "image_url",
            "shipping_fee_text",
            "options"
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * Built from the same String class as stringAdapter; only the nullable type and the absence of
     * a null check at the call sites make these fields optional.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "imageUrl")

    /**
     * newParameterizedType builds the List<ServiceStepOption> type, so Moshi returns a list
     * adapter that converts each element with its ServiceStepOption adapter.
     */
    private val listOfServiceStepOptionAdapter: JsonAdapter<List<ServiceStepOption>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ServiceStepOption::class.java
            ), emptySet(), "options"
        )

    override fun toString(): String = "GeneratedJsonAdapter(ServiceStep)"

    override fun fromJson(reader: JsonReader): ServiceStep {
        var type: String? = null
        var slug: String? = null
        var title: String? = null
        var description: String? = null
        var imageUrl: String? = null
        var shippingFeeText: String? = null
        var options: List<ServiceStepOption>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // this.options names the key list, because the local var options declared above
            // shadows it.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> type =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)

                1 -> slug =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug", reader)

                2 -> title =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)

                // Errors report the property name description together with the JSON name desc, so
                // messages point to both.
                3 -> description =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "description",
                        "desc",
                        reader
                    )

                // An explicit null and a missing key both leave imageUrl null, so the two cases
                // cannot be told apart afterwards.
                4 -> imageUrl = nullableStringAdapter.fromJson(reader)

                5 -> shippingFeeText = nullableStringAdapter.fromJson(reader)

                // An empty JSON array is accepted and gives an empty list; only null or a missing
                // key is rejected.
                6 -> options =
                    listOfServiceStepOptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "options_",
                        "options",
                        reader
                    )
            }
        }
        reader.endObject()

        // Example: {"type":"a","slug":"b","title":"c","desc":"d","options":[]} succeeds, with
        // imageUrl and shippingFeeText null.
        return ServiceStep(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            description = description ?: throw Util.missingProperty("description", "desc", reader),
            imageUrl = imageUrl,
            shippingFeeText = shippingFeeText,
            options = options ?: throw Util.missingProperty("options_", "options", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ServiceStep?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("slug")
        stringAdapter.toJson(writer, value_.slug)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("desc")
        stringAdapter.toJson(writer, value_.description)
        // A null value is still passed to the adapter, so whether the key appears in the output
        // depends on the writer's serializeNulls setting.
        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("shipping_fee_text")
        nullableStringAdapter.toJson(writer, value_.shippingFeeText)
        writer.name("options")
        listOfServiceStepOptionAdapter.toJson(writer, value_.options)
        writer.endObject()
    }
}

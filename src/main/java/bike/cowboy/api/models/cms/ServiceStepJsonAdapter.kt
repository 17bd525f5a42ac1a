package bike.cowboy.api.models.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ak.ShutdownTask
import yf.BaseItemList

class ServiceStepJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ServiceStep>() {
    /**
     * A name's position here is the index matched in fromJson, from 0 for type to 6 for options.
     * Renumber the cases if keys are added or reordered.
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
        moshi.adapter(String::class.java, ShutdownTask.EMPTY, "type")

    /**
     * This adapter is used for the two optional keys, so a null there is stored instead of
     * throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, ShutdownTask.EMPTY, "imageUrl")

    private val listOfServiceStepOptionAdapter: JsonAdapter<List<ServiceStepOption>> =
        moshi.adapter(
            BaseItemList.parameterizedType(
                List::class.java,
                ServiceStepOption::class.java
            ), ShutdownTask.EMPTY, "options"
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

        reader.l()
        while (reader.w()) {
            // this. picks the Options table, because the local options list declared above shadows
            // the field name.
            when (reader.k0(this.options)) {
                -1 -> {
                    reader.B0()
                    reader.M0()
                }

                0 -> type =
                    stringAdapter.fromJson(reader) ?: throw Util.m("type", "type", reader)

                1 -> slug =
                    stringAdapter.fromJson(reader) ?: throw Util.m("slug", "slug", reader)

                2 -> title =
                    stringAdapter.fromJson(reader) ?: throw Util.m("title", "title", reader)

                // The JSON key is desc, but errors name the property description.
                3 -> description =
                    stringAdapter.fromJson(reader) ?: throw Util.m(
                        "description",
                        "desc",
                        reader
                    )

                // There is no null check, so an absent key and an explicit null both leave
                // imageUrl null.
                4 -> imageUrl = nullableStringAdapter.fromJson(reader)

                5 -> shippingFeeText = nullableStringAdapter.fromJson(reader)

                6 -> options =
                    listOfServiceStepOptionAdapter.fromJson(reader) ?: throw Util.m(
                        "options_",
                        "options",
                        reader
                    )
            }
        }
        reader.o()

        // Required keys that never appeared throw here. imageUrl and shippingFeeText may stay
        // null.
        return ServiceStep(
            type = type ?: throw Util.g("type", "type", reader),
            slug = slug ?: throw Util.g("slug", "slug", reader),
            title = title ?: throw Util.g("title", "title", reader),
            description = description ?: throw Util.g("description", "desc", reader),
            imageUrl = imageUrl,
            shippingFeeText = shippingFeeText,
            options = options ?: throw Util.g("options_", "options", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ServiceStep?) {
        // Null values throw, so wrap this adapter with nullSafe() for nullable use.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.l()
        writer.y("type")
        stringAdapter.toJson(writer, value_.type)
        writer.y("slug")
        stringAdapter.toJson(writer, value_.slug)
        writer.y("title")
        stringAdapter.toJson(writer, value_.title)
        writer.y("desc")
        stringAdapter.toJson(writer, value_.description)
        // Both nullable fields go through the nullable adapter, so a null value is passed on
        // rather than rejected.
        writer.y("image_url")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.y("shipping_fee_text")
        nullableStringAdapter.toJson(writer, value_.shippingFeeText)
        writer.y("options")
        listOfServiceStepOptionAdapter.toJson(writer, value_.options)
        writer.s()
    }
}

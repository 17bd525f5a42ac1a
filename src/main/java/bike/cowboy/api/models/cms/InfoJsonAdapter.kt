/*
 * Converts between Info values and JSON objects with eleven snake_case string keys. Reading walks
 * the object once and stores each recognised key's value in a local. It builds Info only after the
 * object closes, so every key can be checked for presence. Writing emits the same eleven keys in a
 * fixed order, so output from toJson reads back through fromJson. One shared String adapter
 * handles every field in both directions.
 */
package bike.cowboy.api.models.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class InfoJsonAdapter(moshi: Moshi) : JsonAdapter<Info>() {
    /**
     * Positions matter here. selectName returns the index of the matched key, so "title" is 0 and
     * "empty_services_url" is 10. The when branches in fromJson must keep this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "description",
        "tell_me_more", "tell_me_more_url", "purchase_title", "purchase_text", "purchase_url",
        "empty_services", "empty_services_title", "empty_services_button", "empty_services_url"
    )

    /**
     * The "title" argument is only the property name passed with this lookup. The resulting
     * adapter is reused for all eleven fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "title")

    /**
     * Yields the fixed text "GeneratedJsonAdapter(Info)".
     */
    override fun toString(): String = "GeneratedJsonAdapter(${"Info"})"

    /**
     * Every key is required and must not be null. A JSON null fails at once with unexpectedNull,
     * and a key that never appears fails after endObject with missingProperty. If a key repeats,
     * its later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): Info {
        var title: String? = null
        var description: String? = null
        var tellMeMore: String? = null
        var tellMeMoreUrl: String? = null

        var purchaseTitle: String? = null
        var purchaseText: String? = null
        var purchaseUrl: String? = null

        var emptyService: String? = null
        var emptyServiceTitle: String? = null
        var emptyServiceButton: String? = null
        var emptyServiceUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> description = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("description", "description", reader)
                2 -> tellMeMore = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("tellMeMore", "tell_me_more", reader)
                // The JSON key tell_me_more_url fills the Info property actionUrl, so error
                // messages name "actionUrl" even though this local keeps the JSON-style name.
                3 -> tellMeMoreUrl = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("actionUrl", "tell_me_more_url", reader)

                4 -> purchaseTitle = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("purchaseTitle", "purchase_title", reader)
                5 -> purchaseText = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("purchaseText", "purchase_text", reader)
                6 -> purchaseUrl = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("purchaseUrl", "purchase_url", reader)

                // These locals drop the trailing s of the Info properties, so emptyService feeds
                // emptyServices.
                7 -> emptyService = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("emptyServices", "empty_services", reader)
                8 -> emptyServiceTitle = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("emptyServicesTitle", "empty_services_title", reader)
                9 -> emptyServiceButton = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("emptyServicesButton", "empty_services_button", reader)
                10 -> emptyServiceUrl = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("emptyServicesUrl", "empty_services_url", reader)

                -1 -> {
                    // selectName leaves an unknown name unread, so the name must be skipped before
                    // its value. For example, an extra "id": 5 is consumed and ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Presence checks run only after the object closes, because keys may arrive in any order.
        reader.endObject()
        return Info(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader),
            tellMeMore = tellMeMore ?: throw Util.missingProperty("tellMeMore", "tell_me_more", reader),
            actionUrl = tellMeMoreUrl ?: throw Util.missingProperty("actionUrl", "tell_me_more_url", reader),
            purchaseTitle = purchaseTitle ?: throw Util.missingProperty("purchaseTitle", "purchase_title", reader),
            purchaseText = purchaseText ?: throw Util.missingProperty("purchaseText", "purchase_text", reader),
            purchaseUrl = purchaseUrl ?: throw Util.missingProperty("purchaseUrl", "purchase_url", reader),
            emptyServices = emptyService ?: throw Util.missingProperty("emptyServices", "empty_services", reader),
            emptyServicesTitle = emptyServiceTitle ?: throw Util.missingProperty("emptyServicesTitle", "empty_services_title", reader),
            emptyServicesButton = emptyServiceButton ?: throw Util.missingProperty("emptyServicesButton", "empty_services_button", reader),
            emptyServicesUrl = emptyServiceUrl ?: throw Util.missingProperty("emptyServicesUrl", "empty_services_url", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: Info?) {
        // Only non-null Info values are written. Callers that need null output must wrap the
        // adapter with nullSafe(), as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // These key names must stay spelled exactly as in options, or the written JSON would not
        // read back.
        writer.beginObject()

        writer.name("title")
        stringAdapter.toJson(writer, value_.title)

        writer.name("description")
        stringAdapter.toJson(writer, value_.description)

        writer.name("tell_me_more")
        stringAdapter.toJson(writer, value_.tellMeMore)

        writer.name("tell_me_more_url")
        stringAdapter.toJson(writer, value_.actionUrl)

        writer.name("purchase_title")
        stringAdapter.toJson(writer, value_.purchaseTitle)

        writer.name("purchase_text")
        stringAdapter.toJson(writer, value_.purchaseText)

        writer.name("purchase_url")
        stringAdapter.toJson(writer, value_.purchaseUrl)

        writer.name("empty_services")
        stringAdapter.toJson(writer, value_.emptyServices)

        writer.name("empty_services_title")
        stringAdapter.toJson(writer, value_.emptyServicesTitle)

        writer.name("empty_services_button")
        stringAdapter.toJson(writer, value_.emptyServicesButton)

        writer.name("empty_services_url")
        stringAdapter.toJson(writer, value_.emptyServicesUrl)

        writer.endObject()
    }
}

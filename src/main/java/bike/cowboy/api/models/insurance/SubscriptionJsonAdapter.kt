/*
 * Converts Subscription values to and from JSON objects, passing the nested plan, next_renewal and
 * contract objects and all date values to adapters looked up from the given Moshi instance, so
 * date format and nested validation depend on what that instance has registered. fromJson collects
 * the eleven keys in any order into nullable locals and enforces the required ones only when it
 * builds the result. toJson writes every key, in the same order as the options list.
 */
package bike.cowboy.api.models.insurance

import bike.cowboy.api.models.insurance.plan.Plan
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.ZonedDateTime

class SubscriptionJsonAdapter(moshi: Moshi) : JsonAdapter<Subscription>() {
    /**
     * Positions 0 to 10 must line up with the branches in fromJson, so any key added here needs a
     * branch with the same index.
     */
    private val options = JsonReader.Options.of(
        "id", "activated_at", "purchased_at", "expires_at", "next_renewal_at",
        "cowboy_product_page_url", "plan", "next_renewal", "contract", "status", "translated_status"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")
    /**
     * This is the same ZonedDateTime lookup as the next line, and only the declared nullability
     * differs.
     */
    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> = moshi.adapter(ZonedDateTime::class.java, emptySet(), "activatedAt")
    /**
     * Declared non-null, yet it can still return null for a JSON null, which is why its callers
     * add an elvis throw.
     */
    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> = moshi.adapter(ZonedDateTime::class.java, emptySet(), "purchasedAt")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "cowboyProductPageUrl")
    private val planAdapter: JsonAdapter<Plan> = moshi.adapter(Plan::class.java, emptySet(), "plan")
    private val nullableRenewalAdapter: JsonAdapter<Renewal?> = moshi.adapter(Renewal::class.java, emptySet(), "renewal")
    private val nullableContractAdapter: JsonAdapter<Contract?> = moshi.adapter(Contract::class.java, emptySet(), "contract")
    /**
     * Shared by the status and translated_status properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): Subscription {
        reader.beginObject()
        var id: Int? = null
        var activatedAt: ZonedDateTime? = null
        var purchasedAt: ZonedDateTime? = null
        var expiresAt: ZonedDateTime? = null
        var nextRenewalAt: ZonedDateTime? = null
        var cowboyProductPageUrl: String? = null
        var plan: Plan? = null
        var renewal: Renewal? = null
        var contract: Contract? = null
        var status: String? = null
        var translatedStatus: String? = null

        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for a key not listed there.
            when (reader.selectName(options)) {
                // Unknown property: skip its name and value
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> activatedAt = nullableZonedDateTimeAdapter.fromJson(reader)
                // This rejects an explicit null, while an absent purchased_at is reported after
                // the loop instead.
                2 -> purchasedAt = zonedDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purchasedAt", "purchased_at", reader)
                3 -> expiresAt = nullableZonedDateTimeAdapter.fromJson(reader)
                4 -> nextRenewalAt = nullableZonedDateTimeAdapter.fromJson(reader)
                5 -> cowboyProductPageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cowboyProductPageUrl", "cowboy_product_page_url", reader)
                6 -> plan = planAdapter.fromJson(reader) ?: throw Util.unexpectedNull("plan", "plan", reader)
                // Any error inside the nested renewal object, such as a missing required field
                // there, is thrown out of this call.
                7 -> renewal = nullableRenewalAdapter.fromJson(reader)
                8 -> contract = nullableContractAdapter.fromJson(reader)
                9 -> status = nullableStringAdapter.fromJson(reader)
                10 -> translatedStatus = nullableStringAdapter.fromJson(reader)
            }
        }
        // The object is fully consumed before any missing-property check, so those errors point
        // past its end.
        reader.endObject()

        // Named arguments are evaluated in their written order, so the first missing required key
        // in this list is the one reported. For example, an object with id, purchased_at and
        // cowboy_product_page_url but no plan throws a missing-property error for plan. Optional
        // fields that are absent become null.
        return Subscription(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            activatedAt = activatedAt,
            purchasedAt = purchasedAt ?: throw Util.missingProperty("purchasedAt", "purchased_at", reader),
            expiresAt = expiresAt,
            nextRenewalAt = nextRenewalAt,
            cowboyProductPageUrl = cowboyProductPageUrl ?: throw Util.missingProperty("cowboyProductPageUrl", "cowboy_product_page_url", reader),
            plan = plan ?: throw Util.missingProperty("plan", "plan", reader),
            renewal = renewal,
            contract = contract,
            status = status,
            translatedStatus = translatedStatus
        )
    }

    override fun toJson(writer: JsonWriter, value_: Subscription?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null optional values are still written, and the writer's serializeNulls setting decides
        // whether their keys appear.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("activated_at")
        nullableZonedDateTimeAdapter.toJson(writer, value_.activatedAt)
        writer.name("purchased_at")
        zonedDateTimeAdapter.toJson(writer, value_.purchasedAt)
        writer.name("expires_at")
        nullableZonedDateTimeAdapter.toJson(writer, value_.expiresAt)
        writer.name("next_renewal_at")
        nullableZonedDateTimeAdapter.toJson(writer, value_.nextRenewalAt)
        writer.name("cowboy_product_page_url")
        stringAdapter.toJson(writer, value_.cowboyProductPageUrl)
        writer.name("plan")
        planAdapter.toJson(writer, value_.plan)
        // The JSON key is next_renewal, even though the property is renewal.
        writer.name("next_renewal")
        nullableRenewalAdapter.toJson(writer, value_.renewal)
        writer.name("contract")
        nullableContractAdapter.toJson(writer, value_.contract)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("translated_status")
        nullableStringAdapter.toJson(writer, value_.translatedStatus)
        writer.endObject()
    }

    /**
     * The fixed label is 34 characters, which matches the capacity passed to buildString.
     */
    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(Subscription)") }
}

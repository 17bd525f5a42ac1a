/*
 * Converts JSON objects to and from Service values with Moshi. The options table sets the key
 * order, and each index chosen by selectName picks the matching branch in fromJson. Each key's
 * value is read into a nullable local with a delegate adapter built once in the constructor. After
 * the object closes, the required locals are checked and passed to the Service constructor. toJson
 * writes the same snake_case keys in the same order, using the same delegate adapters.
 */
package bike.cowboy.api.models.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ServiceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Service>() {
  /**
   * The position of each key here must match the numbered branches in fromJson, so that "type" is
   * 0 and "purchase_banner" is 19. Inserting or reordering keys without renumbering those branches
   * would route values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "title", "available",
      "description_short", "description_long", "included_services", "img_url", "banner_img_url",
      "button_text", "service_fee", "travel_fee", "travel_fee_disclaimer", "has_appointments",
      "deeplink", "service_steps", "who_is_it_for_title", "who_is_it_for_desc",
      "included_with_subscription", "direct_booking", "purchase_banner")

  /**
   * One String adapter is shared by every String field, nullable or not. Fields that must be
   * present reject null in fromJson with their own elvis checks, not through this adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  /**
   * Boolean::class.javaPrimitiveType is non-null for Boolean, so the !! assertion here cannot
   * fail.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType
      !!, emptySet(), "available")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "included")

  /**
   * Typed as nullable, so a JSON null for travel_fee_disclaimer is stored as null rather than
   * rejected.
   */
  private val nullableTextLinkAdapter: JsonAdapter<TextLink?> =
      moshi.adapter(TextLink::class.java, emptySet(), "travelFeeDisclaimer")

  private val listOfServiceStepAdapter: JsonAdapter<List<ServiceStep>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ServiceStep::class.java), emptySet(),
      "serviceSteps")

  /**
   * A separate nullable view of the String adapter, used only for the two optional "who is it for"
   * fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "whoIsItForTitle")

  private val nullablePurchaseBannerAdapter: JsonAdapter<PurchaseBanner?> =
      moshi.adapter(PurchaseBanner::class.java, emptySet(), "purchaseBanner")

  /**
   * The capacity of 29 is the exact length of the result: 21 characters for
   * "GeneratedJsonAdapter(", 7 for "Service" and 1 for ")".
   */
  override fun toString(): String = buildString(29) {
          append("GeneratedJsonAdapter(").append("Service").append(')')
      }

  /**
   * Fills the locals in a single pass and validates them only after endObject. Because of this, a
   * missing key is reported after the whole object has been consumed. If a key appears twice, the
   * later value overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): Service {
    // Null in these locals means "not seen yet". For the optional fields, it also means "present
    // but null", and the two cases cannot be told apart.
    var type: String? = null
    var title: String? = null
    var available: Boolean? = null
    var descriptionShort: String? = null
    var descriptionLong: String? = null
    var included: List<String>? = null
    var thumbnailImageUrl: String? = null
    var bannerImageUrl: String? = null
    var buttonText: String? = null
    var serviceFee: String? = null
    var travelFee: String? = null
    var travelFeeDisclaimer: TextLink? = null
    var hasAppointments: Boolean? = null
    var deeplink: String? = null
    var serviceSteps: List<ServiceStep>? = null
    var whoIsItForTitle: String? = null
    var whoIsItForDescription: String? = null
    var isIncludedInSubscription: Boolean? = null
    var hasDirectBooking: Boolean? = null
    var purchaseBanner: PurchaseBanner? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 when the key is not in the table. For
      // example, {"title":"X","foo":1} hits branch 1, then the else branch.
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null for a required key fails right here, naming both the Kotlin property and
            // the JSON key. It is not deferred to the missing-property check.
            type = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("type", "type", reader)
        }
        1 -> {
            title = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("title", "title", reader)
        }
        2 -> {
            available = booleanAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("available", "available", reader)
        }
        3 -> {
            descriptionShort = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("descriptionShort", "description_short", reader)
        }
        4 -> {
            descriptionLong = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("descriptionLong", "description_long", reader)
        }
        5 -> {
            included = listOfStringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("included", "included_services", reader)
        }
        6 -> {
            thumbnailImageUrl = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("thumbnailImageUrl", "img_url", reader)
        }
        7 -> {
            bannerImageUrl = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("bannerImageUrl", "banner_img_url", reader)
        }
        8 -> {
            buttonText = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("buttonText", "button_text", reader)
        }
        9 -> {
            serviceFee = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("serviceFee", "service_fee", reader)
        }
        10 -> {
            travelFee = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("travelFee", "travel_fee", reader)
        }
        // Optional field: absent or null both leave null, and no exception is thrown.
        11 -> travelFeeDisclaimer = nullableTextLinkAdapter.fromJson(reader)
        12 -> {
            hasAppointments = booleanAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("hasAppointments", "has_appointments", reader)
        }
        13 -> {
            deeplink = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("deeplink", "deeplink", reader)
        }
        14 -> {
            serviceSteps = listOfServiceStepAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("serviceSteps", "service_steps", reader)
        }
        // Like travelFeeDisclaimer, these two text fields accept null or absence without error.
        15 -> whoIsItForTitle = nullableStringAdapter.fromJson(reader)
        16 -> whoIsItForDescription = nullableStringAdapter.fromJson(reader)
        17 -> {
            isIncludedInSubscription = booleanAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("isIncludedInSubscription", "included_with_subscription", reader)
        }
        18 -> {
            hasDirectBooking = booleanAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("hasDirectBooking", "direct_booking", reader)
        }
        // The last optional field. It is read without any null check, just like the other nullable
        // branches.
        19 -> purchaseBanner = nullablePurchaseBannerAdapter.fromJson(reader)
        else -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName does not consume an unmatched name, so skipName must run first. skipValue
          // then discards the whole value, including nested objects or arrays.
          reader.skipValue()
        }
      }
    }
    // Must be called after hasNext returns false. This consumes the closing brace so that the
    // reader is positioned for whatever follows.
    reader.endObject()
    // Arguments are checked in constructor order, so when several keys are missing, only the first
    // is reported. With only "title" present, the error names "type". The three nullable fields
    // and purchaseBanner pass through unchecked.
    return Service(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        available = available ?: throw Util.missingProperty("available", "available", reader),
        descriptionShort = descriptionShort ?: throw
            Util.missingProperty("descriptionShort", "description_short", reader),
        descriptionLong = descriptionLong ?: throw
            Util.missingProperty("descriptionLong", "description_long", reader),
        included = included ?: throw Util.missingProperty("included", "included_services", reader),
        thumbnailImageUrl = thumbnailImageUrl ?: throw
            Util.missingProperty("thumbnailImageUrl", "img_url", reader),
        bannerImageUrl = bannerImageUrl ?: throw
            Util.missingProperty("bannerImageUrl", "banner_img_url", reader),
        buttonText = buttonText ?: throw Util.missingProperty("buttonText", "button_text", reader),
        serviceFee = serviceFee ?: throw Util.missingProperty("serviceFee", "service_fee", reader),
        travelFee = travelFee ?: throw Util.missingProperty("travelFee", "travel_fee", reader),
        travelFeeDisclaimer = travelFeeDisclaimer,
        hasAppointments = hasAppointments ?: throw
            Util.missingProperty("hasAppointments", "has_appointments", reader),
        deeplink = deeplink ?: throw Util.missingProperty("deeplink", "deeplink", reader),
        serviceSteps = serviceSteps ?: throw Util.missingProperty("serviceSteps",
        "service_steps", reader),
        whoIsItForTitle = whoIsItForTitle,
        whoIsItForDescription = whoIsItForDescription,
        isIncludedInSubscription = isIncludedInSubscription ?: throw
            Util.missingProperty("isIncludedInSubscription", "included_with_subscription", reader),
        hasDirectBooking = hasDirectBooking ?: throw Util.missingProperty("hasDirectBooking",
            "direct_booking", reader),
        purchaseBanner = purchaseBanner
        )
  }

  /**
   * A null Service is refused outright. Callers that must write null need the nullSafe wrapper
   * named in the message.
   */
  override fun toJson(writer: JsonWriter, value_: Service?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options table, so the output round-trips through
    // fromJson. Each key is emitted with writer.name before its value.
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("available")
    booleanAdapter.toJson(writer, value_.available)
    writer.name("description_short")
    stringAdapter.toJson(writer, value_.descriptionShort)
    writer.name("description_long")
    stringAdapter.toJson(writer, value_.descriptionLong)
    writer.name("included_services")
    listOfStringAdapter.toJson(writer, value_.included)
    writer.name("img_url")
    stringAdapter.toJson(writer, value_.thumbnailImageUrl)
    writer.name("banner_img_url")
    stringAdapter.toJson(writer, value_.bannerImageUrl)
    writer.name("button_text")
    stringAdapter.toJson(writer, value_.buttonText)
    writer.name("service_fee")
    stringAdapter.toJson(writer, value_.serviceFee)
    writer.name("travel_fee")
    stringAdapter.toJson(writer, value_.travelFee)
    writer.name("travel_fee_disclaimer")
    // A null disclaimer goes through the nullable adapter. Whether the key then appears as an
    // explicit null depends on the writer's serializeNulls setting.
    nullableTextLinkAdapter.toJson(writer, value_.travelFeeDisclaimer)
    writer.name("has_appointments")
    booleanAdapter.toJson(writer, value_.hasAppointments)
    writer.name("deeplink")
    stringAdapter.toJson(writer, value_.deeplink)
    writer.name("service_steps")
    listOfServiceStepAdapter.toJson(writer, value_.serviceSteps)
    writer.name("who_is_it_for_title")
    nullableStringAdapter.toJson(writer, value_.whoIsItForTitle)
    writer.name("who_is_it_for_desc")
    nullableStringAdapter.toJson(writer, value_.whoIsItForDescription)
    writer.name("included_with_subscription")
    booleanAdapter.toJson(writer, value_.isIncludedInSubscription)
    writer.name("direct_booking")
    booleanAdapter.toJson(writer, value_.hasDirectBooking)
    writer.name("purchase_banner")
    nullablePurchaseBannerAdapter.toJson(writer, value_.purchaseBanner)
    // Closes the object that beginObject opened. Every name written above must be followed by
    // exactly one value before this point.
    writer.endObject()
  }
}

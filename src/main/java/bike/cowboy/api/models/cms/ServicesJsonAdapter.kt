/*
 * Converts between Services and its thirteen-key JSON object with Moshi, using one adapter per
 * value type, each obtained once in the constructor. fromJson reads keys in any order into
 * nullable locals, skips unknown ones, and builds Services only after the object closes. toJson
 * writes all thirteen keys in the order of the options list. Required values fail on an explicit
 * null as soon as they are read, and on absence when Services is built, while the four nullable
 * ones simply stay null.
 */
package bike.cowboy.api.models.cms

import bike.cowboy.api.models.trips.Coordinates
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ServicesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Services>() {
  /**
   * selectName returns the position of a key in this list, and the numbered branches of fromJson
   * rely on it: "notice" is 8 and "upcoming_availability" is 12. A new key must be appended here
   * and given its own branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "description",
      "has_subscription", "show_service", "services",
       "address_not_covered_with_care_banner", "info", "review",
      "notice", "purchase_banner", "address", "coordinates", "upcoming_availability")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "title")

  /**
   * This adapter is looked up by the primitive boolean type and is shared by the three required
   * flags.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(),
      "hasSubscription")

  /**
   * It is built for the parameterized type List<Service>, so each element goes through Moshi's
   * adapter for Service.
   */
  private val listOfServiceAdapter: JsonAdapter<List<Service>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Service::class.java),
      emptySet(), "services")

  /**
   * This adapter is shared by the two banner keys, since both hold an optional PurchaseBanner.
   */
  private val nullablePurchaseBannerAdapter: JsonAdapter<PurchaseBanner?> =
      moshi.adapter(PurchaseBanner::class.java, emptySet(),
      "addressNotCoveredBanner")

  private val infoAdapter: JsonAdapter<Info> = moshi.adapter(Info::class.java,
      emptySet(), "info")

  private val reviewAdapter: JsonAdapter<Review> = moshi.adapter(Review::class.java,
      emptySet(), "review")

  private val noticeAdapter: JsonAdapter<Notice> = moshi.adapter(Notice::class.java,
      emptySet(), "notice")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "address")

  private val nullableCoordinatesAdapter: JsonAdapter<Coordinates?> =
      moshi.adapter(Coordinates::class.java, emptySet(), "coordinates")

  /**
   * Each local stays null until its key is seen, which is how a missing key is detected at the
   * end. A key that appears twice keeps its last value.
   */
  override fun fromJson(reader: JsonReader): Services {
    var title: String? = null
    var description: String? = null
    var hasSubscription: Boolean? = null
    var showService: Boolean? = null
    var services: List<Service>? = null
    var addressNotCoveredBanner: PurchaseBanner? = null
    var info: Info? = null
    var review: Review? = null
    var notice: Notice? = null
    var purchaseBanner: PurchaseBanner? = null
    var address: String? = null
    var coordinates: Coordinates? = null
    var hasUpcomingAvailability: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName consumes a known key, and its branch then reads the value. For an unknown key
      // the name is still pending, so that branch must skip both name and value.
      when (reader.selectName(options)) {
        0 -> {
            title = stringAdapter.fromJson(reader)
            if (title == null) {
                throw Util.unexpectedNull("title", "title", reader)
            }
        }
        1 -> {
            description = stringAdapter.fromJson(reader)
            if (description == null) {
                throw Util.unexpectedNull("description", "description", reader)
            }
        }
        2 -> {
            // For example, "has_subscription": null is rejected here, and the error gives both the
            // Kotlin name hasSubscription and the JSON name has_subscription.
            hasSubscription = booleanAdapter.fromJson(reader)
            if (hasSubscription == null) {
                throw Util.unexpectedNull("hasSubscription", "has_subscription", reader)
            }
        }
        3 -> {
            showService = booleanAdapter.fromJson(reader)
            if (showService == null) {
                throw Util.unexpectedNull("showService", "show_service", reader)
            }
        }
        4 -> {
            services = listOfServiceAdapter.fromJson(reader)
            if (services == null) {
                throw Util.unexpectedNull("services", "services", reader)
            }
        }
        // There is no null check because the banner is optional: a null value or an absent key
        // leaves it null.
        5 -> {
            addressNotCoveredBanner = nullablePurchaseBannerAdapter.fromJson(reader)
        }
        6 -> {
            info = infoAdapter.fromJson(reader)
            if (info == null) {
                throw Util.unexpectedNull("info", "info", reader)
            }
        }
        7 -> {
            review = reviewAdapter.fromJson(reader)
            if (review == null) {
                throw Util.unexpectedNull("review", "review", reader)
            }
        }
        8 -> {
            notice = noticeAdapter.fromJson(reader)
            if (notice == null) {
                throw Util.unexpectedNull("notice", "notice", reader)
            }
        }
        9 -> {
            purchaseBanner = nullablePurchaseBannerAdapter.fromJson(reader)
        }
        10 -> {
            address = nullableStringAdapter.fromJson(reader)
        }
        11 -> {
            coordinates = nullableCoordinatesAdapter.fromJson(reader)
        }
        12 -> {
            hasUpcomingAvailability = booleanAdapter.fromJson(reader)
            if (hasUpcomingAvailability == null) {
                throw Util.unexpectedNull("hasUpcomingAvailability", "upcoming_availability", reader)
            }
        }
        -1 -> {
            // Unknown name: skip it together with its value.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required values are checked in constructor-argument order, so when several are missing the
    // one reported is title, then description, and so on.
    return Services(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        description = description ?: throw Util.missingProperty("description", "description", reader),
        hasSubscription = hasSubscription ?: throw Util.missingProperty("hasSubscription",
            "has_subscription", reader),
        showService = showService ?: throw Util.missingProperty("showService", "show_service",
            reader),
        services = services ?: throw Util.missingProperty("services", "services", reader),
        addressNotCoveredBanner = addressNotCoveredBanner,
        info = info ?: throw Util.missingProperty("info", "info", reader),
        review = review ?: throw Util.missingProperty("review", "review", reader),
        notice = notice ?: throw Util.missingProperty("notice", "notice", reader),
        purchaseBanner = purchaseBanner,
        address = address,
        coordinates = coordinates,
        hasUpcomingAvailability = hasUpcomingAvailability ?: throw Util.missingProperty(
            "hasUpcomingAvailability", "upcoming_availability", reader)
    )
  }

  /**
   * Every key is written even when its value is null. Whether a null pair reaches the output
   * depends on the writer's serializeNulls setting, which drops it by default.
   */
  override fun toJson(writer: JsonWriter, value_: Services?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("has_subscription")
    booleanAdapter.toJson(writer, value_.hasSubscription)
    writer.name("show_service")
    booleanAdapter.toJson(writer, value_.showService)
    writer.name("services")
    listOfServiceAdapter.toJson(writer, value_.services)
    writer.name("address_not_covered_with_care_banner")
    nullablePurchaseBannerAdapter.toJson(writer, value_.addressNotCoveredBanner)
    writer.name("info")
    infoAdapter.toJson(writer, value_.info)
    writer.name("review")
    reviewAdapter.toJson(writer, value_.review)
    writer.name("notice")
    noticeAdapter.toJson(writer, value_.notice)
    writer.name("purchase_banner")
    nullablePurchaseBannerAdapter.toJson(writer, value_.purchaseBanner)
    writer.name("address")
    nullableStringAdapter.toJson(writer, value_.address)
    writer.name("coordinates")
    nullableCoordinatesAdapter.toJson(writer, value_.coordinates)
    writer.name("upcoming_availability")
    booleanAdapter.toJson(writer, value_.hasUpcomingAvailability)
    writer.endObject()
  }

  override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(Services)") }
}

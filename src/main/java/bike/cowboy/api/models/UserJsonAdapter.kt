/*
 * Converts User objects to and from their JSON object form with Moshi, mapping the API's
 * snake_case keys onto User's properties. The constructor fetches one delegate adapter per value
 * type from the supplied Moshi instance. fromJson walks the object, routes each key through the
 * options table to one of these delegates, then checks required values and builds a User. toJson
 * writes each property back under the same key and in the same order. The only mutable state is a
 * lazily cached reflective constructor, used when some defaultable keys are absent from the input.
 */
package bike.cowboy.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import bike.cowboy.api.models.insurance.Subscription
import bike.cowboy.api.models.insurance.plan.Plan
import bike.cowboy.api.models.safety.Safety
import bike.cowboy.api.models.settings.UserSettings

import java.lang.reflect.Constructor
import java.time.ZonedDateTime

import com.squareup.moshi.Types

/**
 * Delegate adapters are resolved once here rather than on every call, so a type Moshi cannot
 * handle makes this constructor throw instead of a later read. Apart from constructorRef there is
 * no per-call state, so one instance can serve many reads and writes.
 */
class UserJsonAdapter(
  moshi: Moshi
) : JsonAdapter<User>() {
  /**
   * The position of each name is the index selectName returns, and fromJson's when branches are
   * keyed by those indices. A new key must therefore be appended here and given a branch with the
   * matching index; inserting one in the middle shifts every later branch onto the wrong property.
   * Keys not listed here yield -1 and are skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "email", "first_name", "last_name", "nickname", "avatars", "cover_url",
      "biography", "phone_number", "investor_number", "provider", "uuid",
      "created_at", "updated_at", "intercom_token", "bike", "total_distance",
      "total_duration", "role", "active_subscriptions", "available_plans",
      "referral_link", "first_bike_assigned_at", "crash_detection",
      "available_languages", "social_features", "settings",
      "emergency_phone_number", "facebook_profile_url", "facebook_username",
      "instagram_username", "referral_program", "profile_link", "sync_strava",
      "strava_authorized", "sync_google_fit", "in_app_shop_enabled", "gender", 
      "height", "weight", "birthdate", "human_efficiency_factor")

  /**
   * Shared by id and total_duration. The trailing name in each adapter lookup is only the property
   * Moshi reports if no adapter is found; it does not limit which properties may use the adapter.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "id")

  /**
   * Shared by every required string: email, provider, uuid, intercom_token, role,
   * emergency_phone_number and profile_link. fromJson turns a null result from it into an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "email")

  /**
   * Same String type as stringAdapter; the difference is only that fromJson keeps a null from this
   * one as a null property instead of throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "firstName")

  private val nullableAvatarsAdapter: JsonAdapter<User.Avatars?> =
      moshi.adapter(User.Avatars::class.java, emptySet(), "avatars")

  /**
   * Requested with the boxed Integer class and shared by investor_number, height and weight, all
   * of which may be null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "investorNumber")

  /**
   * Used only for created_at, which is required; updated_at, first_bike_assigned_at and birthdate
   * go through the nullable variant below.
   */
  private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> =
      moshi.adapter(ZonedDateTime::class.java, emptySet(), "createdAt")

  private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
      moshi.adapter(ZonedDateTime::class.java, emptySet(), "updatedAt")

  private val nullableBikeAdapter: JsonAdapter<Bike?> = moshi.adapter(Bike::class.java,
      emptySet(), "bike")

  /**
   * Shared by total_distance and human_efficiency_factor, both required.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "totalDistance")

  /**
   * The parameterized List type lets Moshi decode each element as Subscription rather than as a
   * generic JSON value; the same applies to the plan and string lists below.
   */
  private val nullableListOfSubscriptionAdapter: JsonAdapter<List<Subscription>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Subscription::class.java),
      emptySet(), "subscriptions")

  private val nullableListOfPlanAdapter: JsonAdapter<List<Plan>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Plan::class.java),
      emptySet(), "availablePlans")

  private val safetyAdapter: JsonAdapter<Safety> = moshi.adapter(Safety::class.java,
      emptySet(), "safety")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "languages")

  /**
   * social_features is optional, so a missing or null key leaves hasSocialFeatures null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasSocialFeatures")

  private val nullableUserSettingsAdapter: JsonAdapter<UserSettings?> =
      moshi.adapter(UserSettings::class.java, emptySet(), "settings")

  private val referralAdapter: JsonAdapter<Referral> = moshi.adapter(Referral::class.java,
      emptySet(), "referralProgram")

  /**
   * Shared by the four required flags sync_strava, strava_authorized, sync_google_fit and
   * in_app_shop_enabled.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isStravaSynced")

  @Volatile
  private var constructorRef: Constructor<User>? = null

  override fun toString(): String = "GeneratedJsonAdapter(User)"

  /**
   * Reads one JSON object in two phases: the loop stores each recognised value in a local, then
   * the construction step checks required values and calls a constructor. A required key present
   * with JSON null fails inside the loop with unexpectedNull, while a required key that never
   * appears fails afterwards with missingProperty. A repeated key overwrites its earlier value,
   * since the locals are simply reassigned.
   */
  override fun fromJson(reader: JsonReader): User {
    // Bit i stands for constructor parameter i, and a set bit tells User's synthetic constructor
    // to use that parameter's declared default. It starts with every bit set, and only keys 2
    // through 9 clear bits (0x4 through 0x200), so only firstName through investorNumber can fall
    // back to a default.
    var mask0 = -1
    // Every local starts null, meaning not seen yet; non-nullable properties are held as nullable
    // here so that absence can be detected after the loop.
    var id: Int? = null
    var email: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var displayName: String? = null
    var avatars: User.Avatars? = null
    var coverPicture: String? = null
    var bio: String? = null
    var phoneNumber: String? = null
    var investorNumber: Int? = null
    var provider: String? = null
    var uuid: String? = null
    var createdAt: ZonedDateTime? = null
    var updatedAt: ZonedDateTime? = null
    var intercomToken: String? = null
    var bike: Bike? = null
    var totalDistance: Double? = null
    var totalDurationInSecs: Int? = null
    var role: String? = null
    var subscriptions: List<Subscription>? = null
    var availablePlans: List<Plan>? = null
    var referralLink: String? = null
    var firstBikeAssignationDate: ZonedDateTime? = null
    var safety: Safety? = null
    var languages: List<String>? = null
    var hasSocialFeatures: Boolean? = null
    var settings: UserSettings? = null
    var emergencyPhoneNumber: String? = null
    var facebookUrl: String? = null
    var facebookProfileId: String? = null
    var instagramUsername: String? = null
    var referralProgram: Referral? = null
    var profileLink: String? = null
    var isStravaSynced: Boolean? = null
    var isStravaAuthorized: Boolean? = null
    var isGoogleFitSynced: Boolean? = null
    var inAppShopEnabled: Boolean? = null
    var gender: String? = null
    var height: Int? = null
    var weight: Int? = null
    var birthdate: ZonedDateTime? = null
    var humanEfficiencyFactor: Double? = null
    // Throws if the next token does not begin an object, so a top-level null or array is rejected
    // instead of producing a User.
    reader.beginObject()
    while (reader.hasNext()) {
      // On a match selectName consumes the name and returns its index in options; otherwise it
      // returns -1 and leaves the name unread, which is why the -1 branch must skip the name
      // before the value.
      when (reader.selectName(options)) {
        // A JSON null for id throws at once, naming both the property and the JSON key.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

        1 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)

        // Clearing 0x4 records that first_name was present even when its value was null, so an
        // explicit null overrides User's default while an absent key keeps it.
        2 -> {
          firstName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }

        3 -> {
          lastName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }

        4 -> {
          displayName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }

        5 -> {
          avatars = nullableAvatarsAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }

        6 -> {
          coverPicture = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }

        7 -> {
          bio = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }

        8 -> {
          phoneNumber = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }

        // 0x200 is the last bit cleared; 0x4 through 0x200 sum to 1020, which produces the -1021
        // check after the loop.
        9 -> {
          investorNumber = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }

        10 -> provider = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("provider",
            "provider", reader)

        11 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)

        12 -> createdAt = zonedDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
            "created_at", reader)

        // updated_at clears no mask bit; when the key is absent the local stays null and null is
        // what the constructor receives.
        13 -> updatedAt = nullableZonedDateTimeAdapter.fromJson(reader)

        14 -> intercomToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intercomToken",
            "intercom_token", reader)

        15 -> bike = nullableBikeAdapter.fromJson(reader)

        16 -> totalDistance = doubleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("totalDistance", "total_distance", reader)

        // The JSON key total_duration fills totalDurationInSecs, and both names appear in the
        // error so either side can be traced.
        17 -> totalDurationInSecs = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("totalDurationInSecs", "total_duration", reader)

        18 -> role = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("role", "role", reader)

        19 -> subscriptions = nullableListOfSubscriptionAdapter.fromJson(reader)

        20 -> availablePlans = nullableListOfPlanAdapter.fromJson(reader)

        21 -> referralLink = nullableStringAdapter.fromJson(reader)

        22 -> firstBikeAssignationDate = nullableZonedDateTimeAdapter.fromJson(reader)

        // The key crash_detection fills the safety property; it is required, so neither null nor
        // absence is accepted.
        23 -> safety = safetyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("safety",
            "crash_detection", reader)

        // languages is required as a list, so a null list fails here even though an empty list is
        // accepted.
        24 -> languages = listOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("languages", "available_languages", reader)

        25 -> hasSocialFeatures = nullableBooleanAdapter.fromJson(reader)

        26 -> settings = nullableUserSettingsAdapter.fromJson(reader)

        27 -> emergencyPhoneNumber = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("emergencyPhoneNumber", "emergency_phone_number", reader)

        28 -> facebookUrl = nullableStringAdapter.fromJson(reader)

        29 -> facebookProfileId = nullableStringAdapter.fromJson(reader)

        30 -> instagramUsername = nullableStringAdapter.fromJson(reader)

        31 -> referralProgram = referralAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("referralProgram", "referral_program", reader)

        32 -> profileLink = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("profileLink", "profile_link", reader)

        // These flags are required: a missing or null flag is an error rather than being read as
        // false.
        33 -> isStravaSynced = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("isStravaSynced", "sync_strava", reader)

        34 -> isStravaAuthorized = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("isStravaAuthorized", "strava_authorized", reader)

        35 -> isGoogleFitSynced = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("isGoogleFitSynced", "sync_google_fit", reader)

        36 -> inAppShopEnabled = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("inAppShopEnabled", "in_app_shop_enabled", reader)

        // gender, height, weight and birthdate are optional and clear no mask bits, so an absent
        // key leaves null.
        37 -> gender = nullableStringAdapter.fromJson(reader)

        38 -> height = nullableIntAdapter.fromJson(reader)

        39 -> weight = nullableIntAdapter.fromJson(reader)

        40 -> birthdate = nullableZonedDateTimeAdapter.fromJson(reader)

        41 -> humanEfficiencyFactor = doubleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("humanEfficiencyFactor", "human_efficiency_factor", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skips the entire value, including any nested object or array, so unknown keys never
          // disturb the reader's position.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace; the loop has already reached it because hasNext returned false.
    reader.endObject()
    // -1021 is -1 with bits 0x4 through 0x200 cleared (-1 - 1020), so this holds only when all
    // eight defaultable keys, first_name through investor_number, appeared. No default is then
    // needed and the primary constructor is called without reflection. Example: input lacking only
    // cover_url leaves 0x40 set, so mask0 is -957 and the reflective branch runs.
    if (mask0 == -1021) {
      // The required checks are repeated here because a required key may never have appeared at
      // all; each throws missingProperty naming the property and its JSON key.
      return User(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        email = email ?: throw Util.missingProperty("email", "email", reader),
        firstName = firstName,
        lastName = lastName,
        displayName = displayName,
        avatars = avatars,
        coverPicture = coverPicture,
        bio = bio,
        phoneNumber = phoneNumber,
        investorNumber = investorNumber,
        provider = provider ?: throw Util.missingProperty("provider", "provider", reader),
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
        updatedAt = updatedAt,
        intercomToken = intercomToken ?: throw Util.missingProperty("intercomToken", "intercom_token",
            reader),
        bike = bike,
        totalDistance = totalDistance ?: throw Util.missingProperty("totalDistance", "total_distance",
            reader),
        totalDurationInSecs = totalDurationInSecs ?: throw Util.missingProperty("totalDurationInSecs",
            "total_duration", reader),
        role = role ?: throw Util.missingProperty("role", "role", reader),
        subscriptions = subscriptions,
        availablePlans = availablePlans,
        referralLink = referralLink,
        firstBikeAssignationDate = firstBikeAssignationDate,
        safety = safety ?: throw Util.missingProperty("safety", "crash_detection", reader),
        languages = languages ?: throw Util.missingProperty("languages", "available_languages", reader),
        hasSocialFeatures = hasSocialFeatures,
        settings = settings,
        emergencyPhoneNumber = emergencyPhoneNumber ?:
            throw Util.missingProperty("emergencyPhoneNumber", "emergency_phone_number", reader),
        facebookUrl = facebookUrl,
        facebookProfileId = facebookProfileId,
        instagramUsername = instagramUsername,
        referralProgram = referralProgram ?: throw Util.missingProperty("referralProgram",
            "referral_program", reader),
        profileLink = profileLink ?: throw Util.missingProperty("profileLink", "profile_link", reader),
        isStravaSynced = isStravaSynced ?: throw Util.missingProperty("isStravaSynced", "sync_strava",
            reader),
        isStravaAuthorized = isStravaAuthorized ?:
            throw Util.missingProperty("isStravaAuthorized", "strava_authorized", reader),
        isGoogleFitSynced = isGoogleFitSynced ?:
            throw Util.missingProperty("isGoogleFitSynced", "sync_google_fit", reader),
        inAppShopEnabled = inAppShopEnabled ?:
            throw Util.missingProperty("inAppShopEnabled", "in_app_shop_enabled", reader),
        gender = gender,
        height = height,
        weight = weight,
        birthdate = birthdate,
        humanEfficiencyFactor = humanEfficiencyFactor ?:
            throw Util.missingProperty("humanEfficiencyFactor", "human_efficiency_factor", reader)
      )
    } else {
      // Reads the volatile field once into a local so the null check and the later use see the
      // same reference.
      var localConstructor = this.constructorRef
      if (localConstructor == null) {
        // This list must match User's synthetic constructor exactly: the 42 property types in
        // declaration order, with primitive classes for non-null Int, Double and Boolean, then two
        // Int masks and the DefaultConstructorMarker. If User's constructor changes order or
        // types, this lookup must change with it or it throws NoSuchMethodException.
        localConstructor = User::class.java.getDeclaredConstructor(
          Int::class.javaPrimitiveType,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          User.Avatars::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaObjectType,
          String::class.java,
          String::class.java,
          ZonedDateTime::class.java,
          ZonedDateTime::class.java,
          String::class.java,
          Bike::class.java,
          Double::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          String::class.java,
          List::class.java,
          List::class.java,
          String::class.java,
          ZonedDateTime::class.java,
          Safety::class.java,
          List::class.java,
          Boolean::class.javaObjectType,
          UserSettings::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Referral::class.java,
          String::class.java,
          Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          String::class.java,
          Int::class.javaObjectType,
          Int::class.javaObjectType,
          ZonedDateTime::class.java,
          Double::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)!!
        this.constructorRef = localConstructor
      }
      // Arguments follow the lookup's order. Each parameter whose mask bit is still set is
      // replaced by its declared default, so the null passed for an absent first_name is discarded
      // in favour of User's default. mask0 covers parameters 0 to 31; the second mask, for
      // parameters 32 to 41, is passed as -1 since no key in that range clears a bit. The trailing
      // null fills the marker slot.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          email ?: throw Util.missingProperty("email", "email", reader),
          firstName,
          lastName,
          displayName,
          avatars,
          coverPicture,
          bio,
          phoneNumber,
          investorNumber,
          provider ?: throw Util.missingProperty("provider", "provider", reader),
          uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
          createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
          updatedAt,
          intercomToken ?: throw Util.missingProperty("intercomToken", "intercom_token", reader),
          bike,
          totalDistance ?: throw Util.missingProperty("totalDistance", "total_distance", reader),
          totalDurationInSecs ?:
              throw Util.missingProperty("totalDurationInSecs", "total_duration", reader),
          role ?: throw Util.missingProperty("role", "role", reader),
          subscriptions,
          availablePlans,
          referralLink,
          firstBikeAssignationDate,
          safety ?: throw Util.missingProperty("safety", "crash_detection", reader),
          languages ?: throw Util.missingProperty("languages", "available_languages", reader),
          hasSocialFeatures,
          settings,
          emergencyPhoneNumber ?:
              throw Util.missingProperty("emergencyPhoneNumber", "emergency_phone_number", reader),
          facebookUrl,
          facebookProfileId,
          instagramUsername,
          referralProgram ?: throw Util.missingProperty("referralProgram", "referral_program", reader),
          profileLink ?: throw Util.missingProperty("profileLink", "profile_link", reader),
          isStravaSynced ?: throw Util.missingProperty("isStravaSynced", "sync_strava", reader),
          isStravaAuthorized ?: throw Util.missingProperty("isStravaAuthorized", "strava_authorized", reader),
          isGoogleFitSynced ?: throw Util.missingProperty("isGoogleFitSynced", "sync_google_fit", reader),
          inAppShopEnabled ?: throw Util.missingProperty("inAppShopEnabled", "in_app_shop_enabled", reader),
          gender,
          height,
          weight,
          birthdate,
          humanEfficiencyFactor ?:
              throw Util.missingProperty("humanEfficiencyFactor", "human_efficiency_factor", reader),
          mask0,
          -1,
          /* DefaultConstructorMarker */ null)
    }
  }

  /**
   * Writes every property under the same key and in the same order as options, so its output read
   * back by fromJson restores each property from its original key. A null optional property is
   * passed to its nullable adapter, and whether the key then appears with null or is dropped
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: User?) {
    // A top-level null can only be written by wrapping this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("first_name")
    nullableStringAdapter.toJson(writer, value_.firstName)
    writer.name("last_name")
    nullableStringAdapter.toJson(writer, value_.lastName)
    writer.name("nickname")
    nullableStringAdapter.toJson(writer, value_.displayName)
    writer.name("avatars")
    nullableAvatarsAdapter.toJson(writer, value_.avatars)
    writer.name("cover_url")
    nullableStringAdapter.toJson(writer, value_.coverPicture)
    writer.name("biography")
    nullableStringAdapter.toJson(writer, value_.bio)
    writer.name("phone_number")
    nullableStringAdapter.toJson(writer, value_.phoneNumber)
    writer.name("investor_number")
    nullableIntAdapter.toJson(writer, value_.investorNumber)
    writer.name("provider")
    stringAdapter.toJson(writer, value_.provider)
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("created_at")
    zonedDateTimeAdapter.toJson(writer, value_.createdAt)
    writer.name("updated_at")
    nullableZonedDateTimeAdapter.toJson(writer, value_.updatedAt)
    writer.name("intercom_token")
    stringAdapter.toJson(writer, value_.intercomToken)
    writer.name("bike")
    nullableBikeAdapter.toJson(writer, value_.bike)
    writer.name("total_distance")
    doubleAdapter.toJson(writer, value_.totalDistance)
    writer.name("total_duration")
    intAdapter.toJson(writer, value_.totalDurationInSecs)
    writer.name("role")
    stringAdapter.toJson(writer, value_.role)
    writer.name("active_subscriptions")
    nullableListOfSubscriptionAdapter.toJson(writer, value_.subscriptions)
    writer.name("available_plans")
    nullableListOfPlanAdapter.toJson(writer, value_.availablePlans)
    writer.name("referral_link")
    nullableStringAdapter.toJson(writer, value_.referralLink)
    writer.name("first_bike_assigned_at")
    nullableZonedDateTimeAdapter.toJson(writer, value_.firstBikeAssignationDate)
    writer.name("crash_detection")
    // The safety property is written under crash_detection, mirroring the key mapping in fromJson.
    safetyAdapter.toJson(writer, value_.safety)
    writer.name("available_languages")
    listOfStringAdapter.toJson(writer, value_.languages)
    writer.name("social_features")
    nullableBooleanAdapter.toJson(writer, value_.hasSocialFeatures)
    writer.name("settings")
    nullableUserSettingsAdapter.toJson(writer, value_.settings)
    writer.name("emergency_phone_number")
    stringAdapter.toJson(writer, value_.emergencyPhoneNumber)
    writer.name("facebook_profile_url")
    nullableStringAdapter.toJson(writer, value_.facebookUrl)
    writer.name("facebook_username")
    // facebookProfileId is written under facebook_username, the same key fromJson reads it from.
    nullableStringAdapter.toJson(writer, value_.facebookProfileId)
    writer.name("instagram_username")
    nullableStringAdapter.toJson(writer, value_.instagramUsername)
    writer.name("referral_program")
    referralAdapter.toJson(writer, value_.referralProgram)
    writer.name("profile_link")
    stringAdapter.toJson(writer, value_.profileLink)
    writer.name("sync_strava")
    booleanAdapter.toJson(writer, value_.isStravaSynced)
    writer.name("strava_authorized")
    booleanAdapter.toJson(writer, value_.isStravaAuthorized)
    writer.name("sync_google_fit")
    booleanAdapter.toJson(writer, value_.isGoogleFitSynced)
    writer.name("in_app_shop_enabled")
    booleanAdapter.toJson(writer, value_.inAppShopEnabled)
    writer.name("gender")
    nullableStringAdapter.toJson(writer, value_.gender)
    writer.name("height")
    nullableIntAdapter.toJson(writer, value_.height)
    writer.name("weight")
    nullableIntAdapter.toJson(writer, value_.weight)
    writer.name("birthdate")
    nullableZonedDateTimeAdapter.toJson(writer, value_.birthdate)
    writer.name("human_efficiency_factor")
    // Written even though it is required, so output always carries human_efficiency_factor and
    // stays readable by fromJson.
    doubleAdapter.toJson(writer, value_.humanEfficiencyFactor)
    // Closes the object opened by beginObject; without it the writer would hold an unfinished
    // object.
    writer.endObject()
  }
}

/*
 * Converts UserRequest to and from JSON using five Moshi adapters that are shared by property
 * type. fromJson matches names through JsonReader.Options, stores each value and clears one bit of
 * mask0 for each property seen, bit i for option i. If all fourteen appeared, the plain
 * constructor builds the object. Otherwise a synthetic constructor, found by reflection once and
 * kept in constructorCache, receives the mask and applies the null default for each missing
 * property. toJson writes all fourteen names in a fixed order.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import java.time.LocalDate
import java.util.Optional

class UserRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserRequest>() {
  /**
   * Indices 0 to 13 follow this order and double as mask bit positions, so inserting a name here
   * means renumbering both the branches and the masks.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email", "first_name",
      "last_name", "nickname", "facebook_profile_url", "instagram_username", "phone_number",
      "biography", "social_features", "sync_strava", "gender", "height", "weight", "birthdate")

  /**
   * Shared by all seven String properties: email, first and last name, nickname, phone number,
   * biography and gender.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "email")

  private val optionalStringAdapter: JsonAdapter<Optional<String>?> =
      moshi.adapter<Optional<String>?>(Types.newParameterizedType(Optional::class.java,
      String::class.java), emptySet(), "facebookUrl")

  /**
   * The boxed Boolean type is requested, which lets Moshi's built-in adapter read and write null;
   * it is shared by social_features and sync_strava.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasSocialFeatures")

  /**
   * Shared by height and weight, again as the boxed type so that null is accepted.
   */
  private val integerAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "height")

  private val birthdateAdapter: JsonAdapter<LocalDate?> =
      moshi.adapter(LocalDate::class.java, emptySet(), "birthdate")

  /**
   * Filled on first use of the defaults path and then reused; concurrent first calls may each
   * perform the lookup and store an equivalent constructor.
   */
  @Volatile
  private var constructorCache: Constructor<UserRequest>? = null

  override fun fromJson(reader: JsonReader): UserRequest {
    reader.beginObject()
    var email: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var displayName: String? = null
    var facebookUrl: Optional<String>? = null
    var instagramUsername: Optional<String>? = null
    var phoneNumber: String? = null
    var bio: String? = null
    var hasSocialFeatures: Boolean? = null
    var shouldSyncTripsWithStrava: Boolean? = null
    var gender: String? = null
    var height: Int? = null
    var weight: Int? = null
    var birthdate: LocalDate? = null
    // Cleared bits mark parameters with defaults that were present in the JSON
    var mask0 = -1
    // A repeated name overwrites the earlier value, and its mask bit simply stays cleared.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Each branch clears bit i for option i; for example, option 4 clears 0x10, which gives
        // 0xffffffef.
        0 -> {
          email = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          firstName = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          lastName = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          displayName = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          facebookUrl = optionalStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          instagramUsername = optionalStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          phoneNumber = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          bio = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          hasSocialFeatures = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          shouldSyncTripsWithStrava = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          gender = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          height = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          weight = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          birthdate = birthdateAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        -1 -> {
          // Unknown names are skipped together with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The low fourteen bits are all clear only when every property appeared, while the higher bits
    // are never touched and stay set. For example, if only email and gender appear, bits 0 and 10
    // are cleared, mask0 does not equal 0xffffc000, and the defaults constructor sets the other
    // twelve properties to their null defaults.
    if (mask0 == 0xffffc000.toInt()) {
      return UserRequest(
          email = email,
          firstName = firstName,
          lastName = lastName,
          displayName = displayName,
          facebookUrl = facebookUrl,
          instagramUsername = instagramUsername,
          phoneNumber = phoneNumber,
          bio = bio,
          hasSocialFeatures = hasSocialFeatures,
          shouldSyncTripsWithStrava = shouldSyncTripsWithStrava,
          gender = gender,
          height = height,
          weight = weight,
          birthdate = birthdate
      )
    } else {
      // Missing properties are filled in by the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorCache ?: UserRequest::class.java.getDeclaredConstructor(String::class.java,
      String::class.java, String::class.java, String::class.java, Optional::class.java,
      Optional::class.java, String::class.java, String::class.java,
      Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
      Int::class.javaObjectType, Int::class.javaObjectType, LocalDate::class.java,
      Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          constructorCache = it
      }
      // The arguments follow the reflected parameter list: the fourteen properties in declaration
      // order, then the mask, then null for the marker parameter. A mismatch fails at runtime
      // rather than at compile time.
      return localConstructor.newInstance(
        email,
        firstName,
        lastName,
        displayName,
        facebookUrl,
        instagramUsername,
        phoneNumber,
        bio,
        hasSocialFeatures,
        shouldSyncTripsWithStrava,
        gender,
        height,
        weight,
        birthdate,
        mask0,
        null
      )
    }
  }

  /**
   * Each value, null included, is handed to its adapter; whether null entries appear in the output
   * depends on those adapters and on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: UserRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("first_name")
    stringAdapter.toJson(writer, value.firstName)
    writer.name("last_name")
    stringAdapter.toJson(writer, value.lastName)
    writer.name("nickname")
    stringAdapter.toJson(writer, value.displayName)
    writer.name("facebook_profile_url")
    optionalStringAdapter.toJson(writer, value.facebookUrl)
    writer.name("instagram_username")
    optionalStringAdapter.toJson(writer, value.instagramUsername)
    writer.name("phone_number")
    stringAdapter.toJson(writer, value.phoneNumber)
    writer.name("biography")
    stringAdapter.toJson(writer, value.bio)
    writer.name("social_features")
    booleanAdapter.toJson(writer, value.hasSocialFeatures)
    writer.name("sync_strava")
    booleanAdapter.toJson(writer, value.shouldSyncTripsWithStrava)
    writer.name("gender")
    stringAdapter.toJson(writer, value.gender)
    writer.name("height")
    integerAdapter.toJson(writer, value.height)
    writer.name("weight")
    integerAdapter.toJson(writer, value.weight)
    writer.name("birthdate")
    birthdateAdapter.toJson(writer, value.birthdate)
    writer.endObject()
  }

  /**
   * Capacity 33 is 21 prefix characters, 11 for the class name and one parenthesis.
   */
  override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("UserRequest").append(')')
  }
}

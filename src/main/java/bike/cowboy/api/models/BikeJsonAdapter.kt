/*
 * Converts a Bike to and from a JSON object with Moshi. Reading matches each key against one fixed
 * table of 33 names and passes the value to the adapter for that property's type. The value lands
 * in a local variable, and the Bike is built once the object closes. Required properties throw on
 * an explicit null or when absent, while optional ones fall back to null. Writing emits the same
 * keys in the same order from the Bike's properties, so a renamed key must change in both the
 * table and toJson.
 */
package bike.cowboy.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import bike.cowboy.api.models.insurance.InsuranceConditions
import bike.cowboy.api.models.settings.AvailableFeatures
import bike.cowboy.api.models.settings.RemoteSettings
import java.time.ZonedDateTime

/**
 * All sub-adapters are looked up from the given Moshi once, here at construction, and then reused
 * for every read and write.
 */
public class BikeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Bike>() {
  /**
   * The position of each name here is the index that selectName returns, and fromJson's branches
   * are keyed by those indices. For example, "seen_at" sits at index 3 and is handled by branch 3.
   * Inserting or reordering a name shifts every later index, so the branches must be renumbered to
   * match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "stolen", "crashed", "seen_at", "last_crash_started_at",
      "pcb_battery_state_of_charge", "battery_state_of_charge_updated_at",
      "battery_state_of_charge", "activated_at", "mac_address", "position", "autonomy",
      "passkey", "nickname", "total_distance", "total_duration", "total_co2_saved",
      "serial_number", "model", "firmware_version", "sku", "duration_modifier",
      "insurance_conditions", "user", "settings", "pending_settings", "available_features",
      "last_ride_mode", "trip_sharing", "has_cowboy_connect", "autonomies",
      "warranty_started_at", "warranty_ends_at")

  /**
   * This one adapter serves every Int property: id, both battery charges, total_duration and
   * total_co2_saved. The last argument only names the first property that uses it.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      emptySet(), "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
      emptySet(), "isStolen")

  /**
   * This resolves the same ZonedDateTime adapter as the nullable one below. The split only records
   * which properties reject null: fields read through this one get an unexpectedNull check in
   * fromJson.
   */
  private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> = moshi.adapter(ZonedDateTime::class.java,
      emptySet(), "seenAt")

  private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
      moshi.adapter(ZonedDateTime::class.java, emptySet(), "lastCrashStartAt")

  /**
   * Shared by mac_address and passkey, which are both required. The optional strings use
   * nullableStringAdapter instead.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "macAddress")

  private val nullablePositionAdapter: JsonAdapter<Position?> =
      moshi.adapter(Position::class.java, emptySet(), "position")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType!!,
      emptySet(), "autonomy")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "nickname")

  /**
   * Shared by total_distance and duration_modifier.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!,
      emptySet(), "totalDistance")

  private val modelAdapter: JsonAdapter<Model> = moshi.adapter(Model::class.java, emptySet(),
      "model")

  private val skuAdapter: JsonAdapter<Sku> = moshi.adapter(Sku::class.java, emptySet(), "sku")

  private val insuranceConditionsAdapter: JsonAdapter<InsuranceConditions> =
      moshi.adapter(InsuranceConditions::class.java, emptySet(), "insuranceConditions")

  private val nullableUserAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java, emptySet(),
      "user")

  /**
   * Shared by settings and pending_settings, which are both required and read the same way.
   */
  private val remoteSettingsAdapter: JsonAdapter<RemoteSettings> =
      moshi.adapter(RemoteSettings::class.java, emptySet(), "settings")

  private val availableFeaturesAdapter: JsonAdapter<AvailableFeatures> =
      moshi.adapter(AvailableFeatures::class.java, emptySet(), "availableFeatures")

  /**
   * This uses the boxed Boolean type so trip_sharing can hold null. booleanAdapter uses the
   * primitive type and is only used for the required flags.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSharingTrip")

  /**
   * The parameterized List type makes Moshi return a collection adapter that decodes each element
   * with Autonomy's own adapter.
   */
  private val nullableListOfAutonomyAdapter: JsonAdapter<List<Autonomy>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Autonomy::class.java), emptySet(),
      "rideModeAutonomy")

  /**
   * Every local starts as null, meaning "not seen yet", and the loop fills them in whatever order
   * the keys arrive. A repeated key overwrites the earlier value, so the last occurrence wins. For
   * optional fields, an explicit null and an absent key end the same way.
   */
  public override fun fromJson(reader: JsonReader): Bike {
    var id: Int? = null
    var isStolen: Boolean? = null
    var isCrashed: Boolean? = null
    var seenAt: ZonedDateTime? = null
    var lastCrashStartAt: ZonedDateTime? = null
    var pcbBatteryStateOfCharge: Int? = null
    var batteryStateOfChargeUpdatedAt: ZonedDateTime? = null
    var batteryStateOfCharge: Int? = null
    var activationDate: ZonedDateTime? = null
    var macAddress: String? = null
    var position: Position? = null
    var autonomy: Float? = null
    var passkey: String? = null
    var nickname: String? = null
    var totalDistance: Double? = null
    var totalDurationInSecs: Int? = null
    var totalCo2Saved: Int? = null
    var serialNumber: String? = null
    var model: Model? = null
    var firmware: String? = null
    var sku: Sku? = null
    var durationModifier: Double? = null
    var insuranceConditions: InsuranceConditions? = null
    var user: User? = null
    var settings: RemoteSettings? = null
    var pendingSettings: RemoteSettings? = null
    var availableFeatures: AvailableFeatures? = null
    var lastRideMode: String? = null
    var isSharingTrip: Boolean? = null
    var hasCowboyConnect: Boolean? = null
    var rideModeAutonomy: List<Autonomy>? = null
    var warrantyStart: ZonedDateTime? = null
    var warrantyEnd: ZonedDateTime? = null
    // The input must be a JSON object. The reader fails if the next token is anything else.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matched index into options, or -1 for a name not in the table.
      when (reader.selectName(options)) {
        -1 -> {
          // An unknown key is skipped together with its value, which keeps the reader lined up on
          // the next name instead of failing.
          reader.skipName()
          reader.skipValue()
        }

        // A literal null for a required key fails here straight away, reporting both the Kotlin
        // name and the JSON name. For example, "id": null throws before the rest of the object is
        // read.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

        1 -> isStolen = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isStolen", "stolen",
            reader)

        2 -> isCrashed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCrashed", "crashed",
            reader)

        3 -> seenAt = zonedDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seenAt", "seen_at",
            reader)

        // Optional timestamp: null is kept as-is, with no check.
        4 -> lastCrashStartAt = nullableZonedDateTimeAdapter.fromJson(reader)

        5 -> pcbBatteryStateOfCharge = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("pcbBatteryStateOfCharge", "pcb_battery_state_of_charge", reader)

        6 -> batteryStateOfChargeUpdatedAt = zonedDateTimeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("batteryStateOfChargeUpdatedAt", "battery_state_of_charge_updated_at",
            reader)

        7 -> batteryStateOfCharge = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("batteryStateOfCharge", "battery_state_of_charge", reader)

        8 -> activationDate = nullableZonedDateTimeAdapter.fromJson(reader)

        // The MAC address is required and must be a non-null string.
        9 -> macAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("macAddress",
            "mac_address", reader)

        10 -> position = nullablePositionAdapter.fromJson(reader)

        11 -> autonomy = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("autonomy", "autonomy",
            reader)

        12 -> passkey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("passkey", "passkey",
            reader)

        13 -> nickname = nullableStringAdapter.fromJson(reader)

        14 -> totalDistance = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalDistance",
            "total_distance", reader)

        15 -> totalDurationInSecs = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalDurationInSecs",
            "total_duration", reader)

        16 -> totalCo2Saved = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCo2Saved",
            "total_co2_saved", reader)

        // serial_number is optional, unlike the required strings read through stringAdapter.
        17 -> serialNumber = nullableStringAdapter.fromJson(reader)

        18 -> model = modelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("model", "model", reader)

        19 -> firmware = nullableStringAdapter.fromJson(reader)

        20 -> sku = skuAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sku", "sku", reader)

        21 -> durationModifier = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("durationModifier",
            "duration_modifier", reader)

        22 -> insuranceConditions = insuranceConditionsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("insuranceConditions", "insurance_conditions", reader)

        23 -> user = nullableUserAdapter.fromJson(reader)

        // settings and pending_settings are both required, even though they share one adapter.
        24 -> settings = remoteSettingsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("settings",
            "settings", reader)

        25 -> pendingSettings = remoteSettingsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("pendingSettings", "pending_settings", reader)

        26 -> availableFeatures = availableFeaturesAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("availableFeatures", "available_features", reader)

        27 -> lastRideMode = nullableStringAdapter.fromJson(reader)

        28 -> isSharingTrip = nullableBooleanAdapter.fromJson(reader)

        29 -> hasCowboyConnect = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("hasCowboyConnect", "has_cowboy_connect", reader)

        // autonomies may be null or absent. When present, each element is decoded by the Autonomy
        // adapter.
        30 -> rideModeAutonomy = nullableListOfAutonomyAdapter.fromJson(reader)

        31 -> warrantyStart = nullableZonedDateTimeAdapter.fromJson(reader)

        32 -> warrantyEnd = nullableZonedDateTimeAdapter.fromJson(reader)
      }
    }
    // The closing brace is consumed before the Bike is built, so the reader already sits past this
    // object when a missing-property error is thrown.
    reader.endObject()
    // The required checks run in argument order, so only the first absent field is reported. For
    // example, JSON lacking both "stolen" and "sku" fails naming isStolen.
    return Bike(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        isStolen = isStolen ?: throw Util.missingProperty("isStolen", "stolen", reader),
        isCrashed = isCrashed ?: throw Util.missingProperty("isCrashed", "crashed", reader),
        seenAt = seenAt ?: throw Util.missingProperty("seenAt", "seen_at", reader),
        lastCrashStartAt = lastCrashStartAt,
        pcbBatteryStateOfCharge = pcbBatteryStateOfCharge ?: throw Util.missingProperty("pcbBatteryStateOfCharge",
            "pcb_battery_state_of_charge", reader),
        batteryStateOfChargeUpdatedAt = batteryStateOfChargeUpdatedAt ?:
            throw Util.missingProperty("batteryStateOfChargeUpdatedAt", "battery_state_of_charge_updated_at",
        reader),
        batteryStateOfCharge = batteryStateOfCharge ?: throw
            Util.missingProperty("batteryStateOfCharge", "battery_state_of_charge", reader),
        activationDate = activationDate,
        macAddress = macAddress ?: throw Util.missingProperty("macAddress", "mac_address", reader),
        position = position,
        autonomy = autonomy ?: throw Util.missingProperty("autonomy", "autonomy", reader),
        passkey = passkey ?: throw Util.missingProperty("passkey", "passkey", reader),
        nickname = nickname,
        totalDistance = totalDistance ?: throw Util.missingProperty("totalDistance", "total_distance", reader),
        totalDurationInSecs = totalDurationInSecs ?: throw Util.missingProperty("totalDurationInSecs",
            "total_duration", reader),
        totalCo2Saved = totalCo2Saved ?: throw Util.missingProperty("totalCo2Saved", "total_co2_saved", reader),
        serialNumber = serialNumber,
        model = model ?: throw Util.missingProperty("model", "model", reader),
        firmware = firmware,
        sku = sku ?: throw Util.missingProperty("sku", "sku", reader),
        durationModifier = durationModifier ?: throw Util.missingProperty("durationModifier", "duration_modifier",
            reader),
        insuranceConditions = insuranceConditions ?: throw
            Util.missingProperty("insuranceConditions", "insurance_conditions", reader),
        user = user,
        settings = settings ?: throw Util.missingProperty("settings", "settings", reader),
        pendingSettings = pendingSettings ?: throw Util.missingProperty("pendingSettings", "pending_settings",
            reader),
        availableFeatures = availableFeatures ?: throw Util.missingProperty("availableFeatures",
            "available_features", reader),
        lastRideMode = lastRideMode,
        isSharingTrip = isSharingTrip,
        hasCowboyConnect = hasCowboyConnect ?: throw Util.missingProperty("hasCowboyConnect",
            "has_cowboy_connect", reader),
        rideModeAutonomy = rideModeAutonomy,
        warrantyStart = warrantyStart,
        warrantyEnd = warrantyEnd
    )
  }

  /**
   * A null Bike is rejected here. Callers that need to write null must wrap this adapter with
   * nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value: Bike?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options table. Nullable properties pass null to
    // their adapter, and whether the key then appears depends on the writer's serializeNulls
    // setting.
    writer.beginObject()
    writer.name("id")
    // Primitive properties go through the same shared adapters used for reading.
    intAdapter.toJson(writer, value.id)
    writer.name("stolen")
    booleanAdapter.toJson(writer, value.isStolen)
    writer.name("crashed")
    booleanAdapter.toJson(writer, value.isCrashed)
    writer.name("seen_at")
    zonedDateTimeAdapter.toJson(writer, value.seenAt)
    writer.name("last_crash_started_at")
    nullableZonedDateTimeAdapter.toJson(writer, value.lastCrashStartAt)
    writer.name("pcb_battery_state_of_charge")
    intAdapter.toJson(writer, value.pcbBatteryStateOfCharge)
    writer.name("battery_state_of_charge_updated_at")
    zonedDateTimeAdapter.toJson(writer, value.batteryStateOfChargeUpdatedAt)
    writer.name("battery_state_of_charge")
    intAdapter.toJson(writer, value.batteryStateOfCharge)
    // Several JSON names differ from the Kotlin names: activated_at maps to activationDate,
    // total_duration to totalDurationInSecs, firmware_version to firmware, trip_sharing to
    // isSharingTrip, and autonomies to rideModeAutonomy.
    writer.name("activated_at")
    nullableZonedDateTimeAdapter.toJson(writer, value.activationDate)
    writer.name("mac_address")
    stringAdapter.toJson(writer, value.macAddress)
    writer.name("position")
    nullablePositionAdapter.toJson(writer, value.position)
    writer.name("autonomy")
    floatAdapter.toJson(writer, value.autonomy)
    writer.name("passkey")
    stringAdapter.toJson(writer, value.passkey)
    writer.name("nickname")
    nullableStringAdapter.toJson(writer, value.nickname)
    writer.name("total_distance")
    doubleAdapter.toJson(writer, value.totalDistance)
    writer.name("total_duration")
    intAdapter.toJson(writer, value.totalDurationInSecs)
    writer.name("total_co2_saved")
    intAdapter.toJson(writer, value.totalCo2Saved)
    writer.name("serial_number")
    nullableStringAdapter.toJson(writer, value.serialNumber)
    writer.name("model")
    modelAdapter.toJson(writer, value.model)
    writer.name("firmware_version")
    nullableStringAdapter.toJson(writer, value.firmware)
    writer.name("sku")
    skuAdapter.toJson(writer, value.sku)
    writer.name("duration_modifier")
    doubleAdapter.toJson(writer, value.durationModifier)
    writer.name("insurance_conditions")
    insuranceConditionsAdapter.toJson(writer, value.insuranceConditions)
    writer.name("user")
    nullableUserAdapter.toJson(writer, value.user)
    writer.name("settings")
    remoteSettingsAdapter.toJson(writer, value.settings)
    writer.name("pending_settings")
    // pending_settings is written with the same adapter as settings.
    remoteSettingsAdapter.toJson(writer, value.pendingSettings)
    writer.name("available_features")
    availableFeaturesAdapter.toJson(writer, value.availableFeatures)
    writer.name("last_ride_mode")
    nullableStringAdapter.toJson(writer, value.lastRideMode)
    writer.name("trip_sharing")
    nullableBooleanAdapter.toJson(writer, value.isSharingTrip)
    writer.name("has_cowboy_connect")
    booleanAdapter.toJson(writer, value.hasCowboyConnect)
    writer.name("autonomies")
    nullableListOfAutonomyAdapter.toJson(writer, value.rideModeAutonomy)
    writer.name("warranty_started_at")
    nullableZonedDateTimeAdapter.toJson(writer, value.warrantyStart)
    writer.name("warranty_ends_at")
    nullableZonedDateTimeAdapter.toJson(writer, value.warrantyEnd)
    writer.endObject()
  }

  /**
   * The builder capacity of 26 is exactly the length of "GeneratedJsonAdapter(Bike)": 20
   * characters plus 6 for "(Bike)".
   */
  public override fun toString(): String = StringBuilder(26)
      .append("GeneratedJsonAdapter(Bike)").toString()
}

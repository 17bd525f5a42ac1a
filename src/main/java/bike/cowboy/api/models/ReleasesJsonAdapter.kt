/*
 * Converts Releases, the set of release records for firmware, battery, controller, wireless
 * charger and cockpit, to and from JSON. Each part is nullable and has no fallback check, so a
 * missing or null key never makes parsing fail; the field is just left null. Each nested object is
 * handed to a Moshi adapter for its own Releases type, fetched once at construction. toJson writes
 * the five keys in a fixed order, with wirelessCharger written under wireless_charger.
 */
package bike.cowboy.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader

class ReleasesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Releases>() {
  /**
   * The position in this list is the branch number used in fromJson, so the order must match the
   * when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("firmware", "battery",
      "controller", "wireless_charger", "cockpit")

  /**
   * The nested adapters come from the Moshi instance, so each Releases part type needs an adapter
   * available there when this adapter is built.
   */
  private val nullableFirmwareAdapter: JsonAdapter<Releases.Firmware?> =
      moshi.adapter(Releases.Firmware::class.java, emptySet(), "firmware")

  private val nullableBatteryAdapter: JsonAdapter<Releases.Battery?> =
      moshi.adapter(Releases.Battery::class.java, emptySet(), "battery")

  private val nullableControllerAdapter: JsonAdapter<Releases.Controller?> =
      moshi.adapter(Releases.Controller::class.java, emptySet(), "controller")

  private val nullableWirelessChargerAdapter: JsonAdapter<Releases.WirelessCharger?> =
      moshi.adapter(Releases.WirelessCharger::class.java, emptySet(), "wirelessCharger")

  private val nullableCockpitAdapter: JsonAdapter<Releases.Cockpit?> =
      moshi.adapter(Releases.Cockpit::class.java, emptySet(), "cockpit")

  override fun fromJson(reader: JsonReader): Releases {
    var firmware: Releases.Firmware? = null
    var battery: Releases.Battery? = null
    var controller: Releases.Controller? = null
    var wirelessCharger: Releases.WirelessCharger? = null
    var cockpit: Releases.Cockpit? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A nested value of null and an absent key both leave the field null.
        0 -> firmware = nullableFirmwareAdapter.fromJson(reader)
        1 -> battery = nullableBatteryAdapter.fromJson(reader)
        2 -> controller = nullableControllerAdapter.fromJson(reader)
        3 -> wirelessCharger = nullableWirelessChargerAdapter.fromJson(reader)
        4 -> cockpit = nullableCockpitAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys, including any future release type, are skipped without error.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No missingProperty checks are applied, so an empty JSON object {} yields a Releases with all
    // five fields null.
    return Releases(
        firmware = firmware,
        battery = battery,
        controller = controller,
        wirelessCharger = wirelessCharger,
        cockpit = cockpit
    )
  }

  /**
   * A null Releases throws rather than being written as JSON null; use nullSafe for that.
   */
  override fun toJson(writer: JsonWriter, value_: Releases?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("firmware")
    nullableFirmwareAdapter.toJson(writer, value_.firmware)
    writer.name("battery")
    nullableBatteryAdapter.toJson(writer, value_.battery)
    writer.name("controller")
    nullableControllerAdapter.toJson(writer, value_.controller)
    // The JSON key uses snake_case and must match the name in options so the output can be read
    // back.
    writer.name("wireless_charger")
    nullableWirelessChargerAdapter.toJson(writer, value_.wirelessCharger)
    writer.name("cockpit")
    nullableCockpitAdapter.toJson(writer, value_.cockpit)
    writer.endObject()
  }

  /**
   * The label is 30 characters long, matching the builder's capacity.
   */
  override fun toString(): String = buildString(30) {
    append("GeneratedJsonAdapter(").append("Releases").append(')')
  }
}

/*
 * Holds one set of local game settings as an immutable proto3 message and converts it to and from
 * protobuf bytes through the ADAPTER in its companion. The encode methods write the eight known
 * fields in tag order, followed by any unknown bytes kept from decoding. The decode method
 * rebuilds a message from those tags, so a round trip keeps fields this class does not know. The
 * boolean follows proto3 default rules, while the nullable integers tell an absent field apart
 * from zero.
 */
package bike.cowboy.protobuf

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * Constructor defaults describe an empty message: false, all integers null, no games and no
 * unknown bytes. An instance with all defaults encodes to zero bytes.
 */
class LocalGameSettings(
  use_local_game_settings: Boolean = false,
  replay_cool_down_in_seconds: Int? = null,
  randomness_cool_down_in_seconds: Int? = null,
  randomness: Int? = null,
  power_threshold_trigger_in_watts: Int? = null,
  power_threshold_trigger_duration_in_seconds: Int? = null,
  ride_restart_cool_down_in_seconds: Int? = null,
  enabled_game: List<String> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<LocalGameSettings, Nothing>(ADAPTER, unknownFields) {
  /**
   * OMIT_IDENTITY means false is never written, and a decoded message without tag 1 reads back as
   * false, so false and absent cannot be told apart.
   */
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "useLocalGameSettings",
    schemaIndex = 0,
  )
  val use_local_game_settings: Boolean = use_local_game_settings

  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "replayCoolDownInSeconds",
    schemaIndex = 1,
  )
  /**
   * Unlike the boolean, null here means the tag was absent, while 0 is a real value that is
   * written as a one-byte key plus a one-byte varint.
   */
  val replay_cool_down_in_seconds: Int? = replay_cool_down_in_seconds

  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "randomnessCoolDownInSeconds",
    schemaIndex = 2,
  )
  val randomness_cool_down_in_seconds: Int? = randomness_cool_down_in_seconds

  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    schemaIndex = 3,
  )
  val randomness: Int? = randomness

  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "powerThresholdTriggerInWatts",
    schemaIndex = 4,
  )
  val power_threshold_trigger_in_watts: Int? = power_threshold_trigger_in_watts

  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "powerThresholdTriggerDurationInSeconds",
    schemaIndex = 5,
  )
  val power_threshold_trigger_duration_in_seconds: Int? = power_threshold_trigger_duration_in_seconds

  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "rideRestartCoolDownInSeconds",
    schemaIndex = 6,
  )
  val ride_restart_cool_down_in_seconds: Int? = ride_restart_cool_down_in_seconds

  /**
   * The strings are written as one tag-8 entry per element in list order, and decode appends them
   * back in that same order.
   */
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED,
    jsonName = "enabledGame",
    schemaIndex = 7,
  )
  val enabled_game: List<String> = immutableCopyOf("enabled_game", enabled_game)

  /**
   * Message is typed with Nothing as its builder, so no builder exists; this always throws, and
   * changed values are made through copy instead.
   */
  override fun newBuilder(): Nothing {
    throw AssertionError(
        "Builders are deprecated and only available in a javaInterop build; " +
            "see https://square.github.io/wire/wire_compiler/#kotlin")
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is LocalGameSettings) return false
    // Unknown fields take part in equality, so two messages with identical known fields but
    // different retained unknown bytes are not equal.
    return unknownFields == other.unknownFields
        && use_local_game_settings == other.use_local_game_settings
        && replay_cool_down_in_seconds == other.replay_cool_down_in_seconds
        && randomness_cool_down_in_seconds == other.randomness_cool_down_in_seconds
        && randomness == other.randomness
        && power_threshold_trigger_in_watts == other.power_threshold_trigger_in_watts
        && power_threshold_trigger_duration_in_seconds == other.power_threshold_trigger_duration_in_seconds
        && ride_restart_cool_down_in_seconds == other.ride_restart_cool_down_in_seconds
        && enabled_game == other.enabled_game
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // Zero marks an uncomputed hash in the base class cache, so a hash that truly works out to 0
    // is recomputed on every call.
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each field is folded in with multiplier 37. A null integer adds 0, the same as an Int
      // holding 0, so null and 0 collide here but still differ in equals.
      result = result * 37 + use_local_game_settings.hashCode()
      result = result * 37 + (replay_cool_down_in_seconds?.hashCode() ?: 0)
      result = result * 37 + (randomness_cool_down_in_seconds?.hashCode() ?: 0)
      result = result * 37 + (randomness?.hashCode() ?: 0)
      result = result * 37 + (power_threshold_trigger_in_watts?.hashCode() ?: 0)
      result = result * 37 + (power_threshold_trigger_duration_in_seconds?.hashCode() ?: 0)
      result = result * 37 + (ride_restart_cool_down_in_seconds?.hashCode() ?: 0)
      result = result * 37 + enabled_game.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Only the boolean is always shown, while nulls, an empty list and unknown bytes are left out.
   * For example, LocalGameSettings(randomness = 5) prints
   * LocalGameSettings{use_local_game_settings=false, randomness=5}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """use_local_game_settings=$use_local_game_settings"""
    if (replay_cool_down_in_seconds != null) result += """replay_cool_down_in_seconds=$replay_cool_down_in_seconds"""
    if (randomness_cool_down_in_seconds != null) result += """randomness_cool_down_in_seconds=$randomness_cool_down_in_seconds"""
    if (randomness != null) result += """randomness=$randomness"""
    if (power_threshold_trigger_in_watts != null) result += """power_threshold_trigger_in_watts=$power_threshold_trigger_in_watts"""
    if (power_threshold_trigger_duration_in_seconds != null) result += """power_threshold_trigger_duration_in_seconds=$power_threshold_trigger_duration_in_seconds"""
    if (ride_restart_cool_down_in_seconds != null) result += """ride_restart_cool_down_in_seconds=$ride_restart_cool_down_in_seconds"""
    if (enabled_game.isNotEmpty()) result += """enabled_game=${sanitize(enabled_game)}"""
    return result.joinToString(prefix = "LocalGameSettings{", separator = ", ", postfix = "}")
  }

  /**
   * Every parameter defaults to the current value, so copy(randomness = null) returns a new
   * instance with just that field cleared, keeping the others and the unknown bytes.
   */
  fun copy(
    use_local_game_settings: Boolean = this.use_local_game_settings,
    replay_cool_down_in_seconds: Int? = this.replay_cool_down_in_seconds,
    randomness_cool_down_in_seconds: Int? = this.randomness_cool_down_in_seconds,
    randomness: Int? = this.randomness,
    power_threshold_trigger_in_watts: Int? = this.power_threshold_trigger_in_watts,
    power_threshold_trigger_duration_in_seconds: Int? = this.power_threshold_trigger_duration_in_seconds,
    ride_restart_cool_down_in_seconds: Int? = this.ride_restart_cool_down_in_seconds,
    enabled_game: List<String> = this.enabled_game,
    unknownFields: ByteString = this.unknownFields
  ): LocalGameSettings = LocalGameSettings(use_local_game_settings, replay_cool_down_in_seconds,
      randomness_cool_down_in_seconds, randomness, power_threshold_trigger_in_watts,
      power_threshold_trigger_duration_in_seconds, ride_restart_cool_down_in_seconds, enabled_game,
      unknownFields)

  companion object {
    // Encodes and decodes the message as length-delimited proto3. When this message is nested in
    // another, it is prefixed with the length from encodedSize, so that must match what encode
    // writes.
    @JvmField
    val ADAPTER: ProtoAdapter<LocalGameSettings> = object : ProtoAdapter<LocalGameSettings>(
      FieldEncoding.LENGTH_DELIMITED, 
      LocalGameSettings::class, 
      "type.googleapis.com/bike.cowboy.protobuf.LocalGameSettings", 
      Syntax.PROTO_3, 
      null, 
      "game_settings.proto"
    ) {
      // Sums the bytes for the same fields encode writes, and null integers add nothing. For
      // example, a true boolean adds 2 bytes, and a replay cool-down of 300 adds 3 bytes: a key
      // plus a two-byte varint. A negative int32 costs 11 bytes, because it is sign-extended to a
      // ten-byte varint.
      override fun encodedSize(value: LocalGameSettings): Int {
        var size = value.unknownFields.size
        if (value.use_local_game_settings != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.use_local_game_settings)
        size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.replay_cool_down_in_seconds)
        size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.randomness_cool_down_in_seconds)
        size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.randomness)
        size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.power_threshold_trigger_in_watts)
        size += ProtoAdapter.INT32.encodedSizeWithTag(6, value.power_threshold_trigger_duration_in_seconds)
        size += ProtoAdapter.INT32.encodedSizeWithTag(7, value.ride_restart_cool_down_in_seconds)
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(8, value.enabled_game)
        return size
      }

      // The forward writer emits fields in tag order 1 to 8 and appends the retained unknown bytes
      // last.
      override fun encode(writer: ProtoWriter, value: LocalGameSettings) {
        if (value.use_local_game_settings != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.use_local_game_settings)
        ProtoAdapter.INT32.encodeWithTag(writer, 2, value.replay_cool_down_in_seconds)
        ProtoAdapter.INT32.encodeWithTag(writer, 3, value.randomness_cool_down_in_seconds)
        ProtoAdapter.INT32.encodeWithTag(writer, 4, value.randomness)
        ProtoAdapter.INT32.encodeWithTag(writer, 5, value.power_threshold_trigger_in_watts)
        ProtoAdapter.INT32.encodeWithTag(writer, 6, value.power_threshold_trigger_duration_in_seconds)
        ProtoAdapter.INT32.encodeWithTag(writer, 7, value.ride_restart_cool_down_in_seconds)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 8, value.enabled_game)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter builds output from the end backwards, so the steps run in the opposite
      // order. That gives the same byte layout as the forward encode, with tag 1 first and the
      // unknown bytes last.
      override fun encode(writer: ReverseProtoWriter, value: LocalGameSettings) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 8, value.enabled_game)
        ProtoAdapter.INT32.encodeWithTag(writer, 7, value.ride_restart_cool_down_in_seconds)
        ProtoAdapter.INT32.encodeWithTag(writer, 6, value.power_threshold_trigger_duration_in_seconds)
        ProtoAdapter.INT32.encodeWithTag(writer, 5, value.power_threshold_trigger_in_watts)
        ProtoAdapter.INT32.encodeWithTag(writer, 4, value.randomness)
        ProtoAdapter.INT32.encodeWithTag(writer, 3, value.randomness_cool_down_in_seconds)
        ProtoAdapter.INT32.encodeWithTag(writer, 2, value.replay_cool_down_in_seconds)
        if (value.use_local_game_settings != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.use_local_game_settings)
      }

      // Locals start at the constructor defaults, so any tag missing from the input leaves its
      // field at false, null or empty.
      override fun decode(reader: ProtoReader): LocalGameSettings {
        var use_local_game_settings: Boolean = false
        var replay_cool_down_in_seconds: Int? = null
        var randomness_cool_down_in_seconds: Int? = null
        var randomness: Int? = null
        var power_threshold_trigger_in_watts: Int? = null
        var power_threshold_trigger_duration_in_seconds: Int? = null
        var ride_restart_cool_down_in_seconds: Int? = null
        val enabled_game = mutableListOf<String>()
        // forEachTag reads to the end of this message and calls the block once per tag. It returns
        // the bytes of every tag handed to readUnknownField. If a scalar tag appears twice, the
        // later value overwrites the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> use_local_game_settings = ProtoAdapter.BOOL.decode(reader)
            2 -> replay_cool_down_in_seconds = ProtoAdapter.INT32.decode(reader)
            3 -> randomness_cool_down_in_seconds = ProtoAdapter.INT32.decode(reader)
            4 -> randomness = ProtoAdapter.INT32.decode(reader)
            5 -> power_threshold_trigger_in_watts = ProtoAdapter.INT32.decode(reader)
            6 -> power_threshold_trigger_duration_in_seconds = ProtoAdapter.INT32.decode(reader)
            7 -> ride_restart_cool_down_in_seconds = ProtoAdapter.INT32.decode(reader)
            // Each tag-8 occurrence appends one string, so order is preserved and duplicates are
            // kept.
            8 -> enabled_game.add(ProtoAdapter.STRING.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        // The mutable list is passed to the constructor, which stores it through immutableCopyOf.
        return LocalGameSettings(
          use_local_game_settings = use_local_game_settings,
          replay_cool_down_in_seconds = replay_cool_down_in_seconds,
          randomness_cool_down_in_seconds = randomness_cool_down_in_seconds,
          randomness = randomness,
          power_threshold_trigger_in_watts = power_threshold_trigger_in_watts,
          power_threshold_trigger_duration_in_seconds = power_threshold_trigger_duration_in_seconds,
          ride_restart_cool_down_in_seconds = ride_restart_cool_down_in_seconds,
          enabled_game = enabled_game,
          unknownFields = unknownFields
        )
      }

      // No field is marked for redaction, so every known value, integers and game names included,
      // is kept; only the unknown bytes are cleared.
      override fun redact(value: LocalGameSettings): LocalGameSettings = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixed version number used when the message class goes through Java serialization.
    private const val serialVersionUID: Long = 0L
  }
}

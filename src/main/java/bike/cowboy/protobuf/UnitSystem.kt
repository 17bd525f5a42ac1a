/*
 * Holds optional distance, weight and temperature settings and converts them to and from the
 * protobuf wire format through ADAPTER. The constructor hands ADAPTER and any unrecognised bytes
 * to Message, so each instance writes back data it could not decode. Changed values are made with
 * copy, since newBuilder only throws.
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
import okio.ByteString

class UnitSystem(
  @field:WireField(
    tag = 1,
    adapter = "bike.cowboy.protobuf.Distance#ADAPTER",
    schemaIndex = 0,
  )
  val distance: Distance? = null,
  @field:WireField(
    tag = 2,
    adapter = "bike.cowboy.protobuf.Weight#ADAPTER",
    schemaIndex = 1,
  )
  val weight: Weight? = null,
  @field:WireField(
    tag = 3,
    adapter = "bike.cowboy.protobuf.Temperature#ADAPTER",
    schemaIndex = 2,
  )
  val temperature: Temperature? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<UnitSystem, Nothing>(ADAPTER, unknownFields) {
  @Deprecated("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UnitSystem) return false
    // Unknown bytes are compared too, so two messages with equal fields but different unrecognised
    // data are not equal.
    if (unknownFields != other.unknownFields) return false
    if (distance != other.distance) return false
    if (weight != other.weight) return false
    if (temperature != other.temperature) return false
    return true
  }

  override fun hashCode(): Int {
    // Reuses the value cached in the inherited hashCode field; zero means not yet computed, so a
    // combined hash of exactly zero is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step is result * 37 plus the next field's hash, with null counting as 0; a running
      // value of 2 and a field hash of 5 give 2 * 37 + 5 = 79.
      result = result * 37 + (distance?.hashCode() ?: 0)
      result = result * 37 + (weight?.hashCode() ?: 0)
      result = result * 37 + (temperature?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (distance != null) result += """distance=$distance"""
    if (weight != null) result += """weight=$weight"""
    if (temperature != null) result += """temperature=$temperature"""
    return result.joinToString(prefix = "UnitSystem{", separator = ", ", postfix = "}")
  }

  fun copy(
    distance: Distance? = this.distance,
    weight: Weight? = this.weight,
    temperature: Temperature? = this.temperature,
    unknownFields: ByteString = this.unknownFields,
  ): UnitSystem = UnitSystem(distance, weight, temperature, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<UnitSystem> = object : ProtoAdapter<UnitSystem>(
      FieldEncoding.LENGTH_DELIMITED, 
      UnitSystem::class, 
      "type.googleapis.com/bike.cowboy.protobuf.UnitSystem", 
      Syntax.PROTO_3, 
      null, 
      "preferences.proto"
    ) {
      // Must agree with what encode writes: null fields contribute nothing, and the unknown bytes
      // are counted at their raw length.
      override fun encodedSize(value: UnitSystem): Int {
        var size = value.unknownFields.size
        size += Distance.ADAPTER.encodedSizeWithTag(1, value.distance)
        size += Weight.ADAPTER.encodedSizeWithTag(2, value.weight)
        size += Temperature.ADAPTER.encodedSizeWithTag(3, value.temperature)
        return size
      }

      override fun encode(writer: ProtoWriter, value: UnitSystem) {
        Distance.ADAPTER.encodeWithTag(writer, 1, value.distance)
        Weight.ADAPTER.encodeWithTag(writer, 2, value.weight)
        Temperature.ADAPTER.encodeWithTag(writer, 3, value.temperature)
        writer.writeBytes(value.unknownFields)
      }

      // This writer builds output from the end backwards, so fields go in reverse with unknown
      // bytes first, giving the same tag order 1, 2, 3 then unknown bytes as the forward encoder.
      override fun encode(writer: ReverseProtoWriter, value: UnitSystem) {
        writer.writeBytes(value.unknownFields)
        Temperature.ADAPTER.encodeWithTag(writer, 3, value.temperature)
        Weight.ADAPTER.encodeWithTag(writer, 2, value.weight)
        Distance.ADAPTER.encodeWithTag(writer, 1, value.distance)
      }

      override fun decode(reader: ProtoReader): UnitSystem {
        var distance: Distance? = null
        var weight: Weight? = null
        var temperature: Temperature? = null
        // A tag repeated in the input overwrites the earlier value, so the last occurrence wins;
        // tags other than 1 to 3 are gathered into the returned unknown bytes.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> try {
              distance = Distance.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> try {
              weight = Weight.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            3 -> try {
              temperature = Temperature.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return UnitSystem(
          distance = distance,
          weight = weight,
          temperature = temperature,
          unknownFields = unknownFields
        )
      }

      // Clears every field and discards unknown bytes, leaving an instance that encodes to zero
      // bytes.
      override fun redact(value: UnitSystem): UnitSystem = value.copy(
        distance = null,
        weight = null,
        temperature = null,
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}

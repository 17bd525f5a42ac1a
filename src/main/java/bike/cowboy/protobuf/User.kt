/*
 * Represents a user profile message with four optional values and two flags, and converts it to
 * and from the protobuf wire format through ADAPTER. The optional string and integer fields are
 * nullable and are written whenever set, even to zero or an empty string, while the two Boolean
 * flags default to false and are written only when true. Decoding restores absent flags as false,
 * so a false flag and a missing one cannot be told apart after a round trip. Bytes for
 * unrecognised tags are kept in unknownFields and written back on encode.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

class User(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 0,
  )
  val bikeName: String? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    schemaIndex = 1,
  )
  val age: Int? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    schemaIndex = 2,
  )
  val weight: Int? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 3,
  )
  val gender: String? = null,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  val isBikeCrashed: Boolean = false,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5,
  )
  val hasCowboyConnect: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<User, Nothing>(ADAPTER, unknownFields) {
  @Deprecated("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is User) return false
    // As with the fields, differing unrecognised bytes make two users unequal.
    if (unknownFields != other.unknownFields) return false
    if (bikeName != other.bikeName) return false
    if (age != other.age) return false
    if (weight != other.weight) return false
    if (gender != other.gender) return false
    if (isBikeCrashed != other.isBikeCrashed) return false
    if (hasCowboyConnect != other.hasCowboyConnect) return false
    return true
  }

  override fun hashCode(): Int {
    // Zero in the cached hashCode field marks an uncomputed hash, so a result of zero is
    // recomputed each time; the Boolean flags always contribute, while nullable fields contribute
    // 0 when null.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (bikeName?.hashCode() ?: 0)
      result = result * 37 + (age?.hashCode() ?: 0)
      result = result * 37 + (weight?.hashCode() ?: 0)
      result = result * 37 + (gender?.hashCode() ?: 0)
      result = result * 37 + isBikeCrashed.hashCode()
      result = result * 37 + hasCowboyConnect.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Strings go through sanitize before printing, while the flags are printed on every call even
    // when false, so an empty user prints as User{isBikeCrashed=false, hasCowboyConnect=false}.
    if (bikeName != null) result += """bikeName=${sanitize(bikeName)}"""
    if (age != null) result += """age=$age"""
    if (weight != null) result += """weight=$weight"""
    if (gender != null) result += """gender=${sanitize(gender)}"""
    result += """isBikeCrashed=$isBikeCrashed"""
    result += """hasCowboyConnect=$hasCowboyConnect"""
    return result.joinToString(prefix = "User{", separator = ", ", postfix = "}")
  }

  fun copy(
    bikeName: String? = this.bikeName,
    age: Int? = this.age,
    weight: Int? = this.weight,
    gender: String? = this.gender,
    isBikeCrashed: Boolean = this.isBikeCrashed,
    hasCowboyConnect: Boolean = this.hasCowboyConnect,
    unknownFields: ByteString = this.unknownFields,
  ): User = User(bikeName, age, weight, gender, isBikeCrashed, hasCowboyConnect, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<User> = object : ProtoAdapter<User>(
      FieldEncoding.LENGTH_DELIMITED, 
      User::class, 
      "type.googleapis.com/bike.cowboy.protobuf.User", 
      Syntax.PROTO_3, 
      null, 
      "user.proto"
    ) {
      override fun encodedSize(value: User): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.bikeName)
        size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.age)
        size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.weight)
        size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.gender)
        // Mirrors the check in encode: a false flag adds no bytes, keeping the reported size equal
        // to what encode writes.
        if (value.isBikeCrashed != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(5,
            value.isBikeCrashed)
        if (value.hasCowboyConnect != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(6,
            value.hasCowboyConnect)
        return size
      }

      override fun encode(writer: ProtoWriter, value: User) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.bikeName)
        ProtoAdapter.INT32.encodeWithTag(writer, 2, value.age)
        ProtoAdapter.INT32.encodeWithTag(writer, 3, value.weight)
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.gender)
        // Skipping false flags matches OMIT_IDENTITY on these fields; the nullable fields rely on
        // the adapter writing nothing for null.
        if (value.isBikeCrashed != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5,
            value.isBikeCrashed)
        if (value.hasCowboyConnect != false) ProtoAdapter.BOOL.encodeWithTag(writer, 6,
            value.hasCowboyConnect)
        writer.writeBytes(value.unknownFields)
      }

      // Writes in reverse tag order, unknown bytes first, because this writer prepends output; the
      // result has the same layout as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: User) {
        writer.writeBytes(value.unknownFields)
        if (value.hasCowboyConnect != false) ProtoAdapter.BOOL.encodeWithTag(writer, 6,
            value.hasCowboyConnect)
        if (value.isBikeCrashed != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5,
            value.isBikeCrashed)
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.gender)
        ProtoAdapter.INT32.encodeWithTag(writer, 3, value.weight)
        ProtoAdapter.INT32.encodeWithTag(writer, 2, value.age)
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.bikeName)
      }

      override fun decode(reader: ProtoReader): User {
        var bikeName: String? = null
        var age: Int? = null
        var weight: Int? = null
        var gender: String? = null
        // Flags start as false so a message without tags 5 or 6 decodes them as false rather than
        // leaving them unset.
        var isBikeCrashed: Boolean = false
        var hasCowboyConnect: Boolean = false
        // Any tag outside 1 to 6 is read raw and gathered into the unknown bytes returned by
        // forEachTag.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Repeated tags overwrite the earlier value, so the last one in the input wins.
            1 -> bikeName = ProtoAdapter.STRING.decode(reader)
            2 -> age = ProtoAdapter.INT32.decode(reader)
            3 -> weight = ProtoAdapter.INT32.decode(reader)
            4 -> gender = ProtoAdapter.STRING.decode(reader)
            5 -> isBikeCrashed = ProtoAdapter.BOOL.decode(reader)
            6 -> hasCowboyConnect = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return User(
          bikeName = bikeName,
          age = age,
          weight = weight,
          gender = gender,
          isBikeCrashed = isBikeCrashed,
          hasCowboyConnect = hasCowboyConnect,
          unknownFields = unknownFields
        )
      }

      // Sets every field to its empty value and drops unknown bytes, so the result encodes to zero
      // bytes.
      override fun redact(value: User): User = value.copy(
        bikeName = null,
        age = null,
        weight = null,
        gender = null,
        isBikeCrashed = false,
        hasCowboyConnect = false,
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixed serialization version for the class.
    private const val serialVersionUID: Long = 0L
  }
}

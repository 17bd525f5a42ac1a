/*
 * Holds three optional strings of a proto3 session message (an access token, a client and a uid)
 * together with the ADAPTER that measures, writes and reads them and strips unknown tags on
 * redaction. No value is checked against a default before the STRING adapter is called. An empty
 * string is therefore passed on like any set value, and absence is expressed only by null. Unknown
 * tags read during decode are kept in unknownFields and written after the known fields.
 */
package bike.cowboy.protobuf

import okio.ByteString

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize

public class Session(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 0,
  )
  public val accessToken: String? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 1,
  )
  public val client: String? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 2,
  )
  public val uid: String? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<Session, Nothing>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(
    accessToken: String? = this.accessToken,
    client: String? = this.client,
    uid: String? = this.uid,
    unknownFields: ByteString = this.unknownFields,
  ): Session = Session(accessToken, client, uid, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Session) return false
    // Unknown bytes take part in equality, so a message decoded with extra tags compares unequal
    // to one without them.
    if (unknownFields != other.unknownFields) return false
    if (accessToken != other.accessToken) return false
    if (client != other.client) return false
    if (uid != other.uid) return false
    return true
  }

  /**
   * Kotlin's hashCode on a null String yields 0, so unset fields still fold into the hash. The
   * result is cached in the Message's hashCode field, where 0 means not yet computed.
   */
  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + accessToken.hashCode()
      result = result * 37 + client.hashCode()
      result = result * 37 + uid.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    // Null fields are left out, so a session with none set prints as Session{}; set values pass
    // through sanitize first.
    val result = mutableListOf<String>()
    if (accessToken != null) result += """accessToken=${sanitize(accessToken)}"""
    if (client != null) result += """client=${sanitize(client)}"""
    if (uid != null) result += """uid=${sanitize(uid)}"""
    return result.joinToString(prefix = "Session{", separator = ", ", postfix = "}")
  }

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<Session> = object : ProtoAdapter<Session>(
      FieldEncoding.LENGTH_DELIMITED, 
      Session::class, 
      "type.googleapis.com/bike.cowboy.protobuf.Session", 
      Syntax.PROTO_3, 
      null, 
      "session.proto"
    ) {
      // Each nullable value goes straight to the STRING adapter with its tag, and the sum must
      // match what encode writes.
      public override fun encodedSize(`value`: Session): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.accessToken)
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.client)
        size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.uid)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: Session): Unit {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.accessToken)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.client)
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.uid)
        writer.writeBytes(value.unknownFields)
      }

      // Tags are written last to first because the reverse writer builds its output from the end,
      // which yields the same order as the forward encode.
      public override fun encode(writer: ReverseProtoWriter, `value`: Session): Unit {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.uid)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.client)
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.accessToken)
      }

      // Missing tags leave the field null, and a repeated tag keeps its last value.
      public override fun decode(reader: ProtoReader): Session {
        var accessToken: String? = null
        var client: String? = null
        var uid: String? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> accessToken = ProtoAdapter.STRING.decode(reader)
            2 -> client = ProtoAdapter.STRING.decode(reader)
            3 -> uid = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return Session(
          accessToken = accessToken,
          client = client,
          uid = uid,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields are cleared. accessToken, client and uid are copied unchanged, since no
      // field is marked for redaction.
      public override fun redact(`value`: Session): Session = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}

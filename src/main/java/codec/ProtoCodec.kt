/*
 * Encodes by letting the message serialize itself, and decodes through the Wire adapter for type,
 * which is looked up once on first decode.
 */
package codec

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter

/**
 * Codec for a Wire protobuf message class.
 */
class ProtoCodec<M : Message<M, *>>(private val type: Class<M>) : Codec {
  private val adapter: ProtoAdapter<M> by lazy { ProtoAdapter.get(type) }

  override fun encode(entity: Any): ByteArray = (entity as Message<*, *>).encode()

  override fun decode(encoded: ByteArray): M = adapter.decode(encoded)
}

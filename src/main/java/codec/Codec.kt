package codec

/**
 * Turns a message payload into bytes and back.
 */
interface Codec {
  fun encode(entity: Any): ByteArray

  fun decode(encoded: ByteArray): Any?
}

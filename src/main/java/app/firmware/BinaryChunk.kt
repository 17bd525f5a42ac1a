/*
 * One firmware slice; FirmwareUploader fills in crc after creating it.
 */
package app.firmware

class BinaryChunk(
    val index: Int,
    val data: ByteArray,
    val length: Int,
    var crc: UShort,
) {
    companion object
}

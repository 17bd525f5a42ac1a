package app.modbus

import app.core2.HexUtils

class ModbusResponse(
    byteArray: ByteArray
) {
    val raw: ByteArray = byteArray
    private val size: Int = raw.size
    val functionCode: Byte
    val address: Byte
    val exceptionCode: Byte
    private val checksum: ByteArray?

    init {
        // Frames shorter than two bytes throw IllegalStateException.
        check(raw.size >= 2)

        // 8-bit data
        functionCode = raw[0]
        address = raw[1]
        // Without a payload, the second byte is read as the exception code. With one, it is zero.
        exceptionCode = if (hasPayload() && raw.size > 2) 0x00 else raw[1]

        // Checksum
        checksum = if (hasPayload()) {
            // The CRC is always the last two bytes of the frame.
            raw.copyOfRange(size - 2, size)
        } else {
            null
        }
    }

    /**
     * Needs more than five bytes. The trailing two bytes must equal the CRC of all bytes before
     * them.
     */
    fun isValid(): Boolean {
        return raw.size > 5 && checksum != null && // Safety
                // Calculated CRC of the message data i.e. without the CRC bytes
                ModbusCodes.crc16(raw.copyOfRange(0, size - 2)).contentEquals(checksum)
    }

    /**
     * Returns the two bytes just before the CRC, or an empty array without a payload.
     */
    fun getData(): ByteArray {
        if (hasPayload()) {
            return raw.copyOfRange(raw.size - 4, raw.size - 2)
        }
        return byteArrayOf()
    }

    fun hasPayload(): Boolean {
        // Only turn on if we have not responded with an error (0xFF)
        return raw.size > 2 && raw[0] != 0xFF.toByte()
    }

    override fun toString(): String {
        return HexUtils.toHexString(raw)
    }
}

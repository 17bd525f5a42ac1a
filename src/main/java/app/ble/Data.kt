/*
 * Wraps HexBytes and reads an integer from the bytes according to a format code. The code is fixed
 * at 17, so only the first byte, unsigned, is ever read.
 */
package app.ble

import app.parcel.HexBytes

@JvmInline
value class Data(val data: HexBytes) {
    fun value(): Int {
        // Format 17 (0x11) is an unsigned 8-bit value at offset 0; the low nibble of the format is its size in bytes
        val format = 17
        // For example, 274 is 0x112, giving size 2, and 291 is 0x123, giving size 3.
        val size = format and 0xf
        val bytes = data.data
        var value: Int? = null
        // With null bytes or fewer bytes than size, value stays null and the !! below throws
        // NullPointerException.
        if (bytes != null && size <= bytes.size) {
            value = when (format) {
                // The mask turns a byte such as 0xFF, which is -1, into 255.
                17 -> bytes[0].toInt() and 0xff
                18 -> HexBytes.readShortLe(bytes[0], bytes[1])
                19 -> HexBytes.readIntLe(bytes[0], bytes[1], bytes[2], 0)
                20 -> HexBytes.readIntLe(bytes[0], bytes[1], bytes[2], bytes[3])
                // The 0x2_ codes pass the read through signExtend with its bit width.
                33 -> HexBytes.signExtend(bytes[0].toInt() and 0xff, 8)
                34 -> HexBytes.signExtend(HexBytes.readShortLe(bytes[0], bytes[1]), 16)
                35 -> HexBytes.signExtend(HexBytes.readIntLe(bytes[0], bytes[1], bytes[2], 0), 24)
                36 -> HexBytes.signExtend(HexBytes.readIntLe(bytes[0], bytes[1], bytes[2], bytes[3]), 32)
                // The 0x1__ codes hand the bytes to the little-endian readers in reverse order.
                274 -> HexBytes.readShortLe(bytes[1], bytes[0])
                275 -> HexBytes.readIntLe(bytes[2], bytes[1], bytes[0], 0)
                276 -> HexBytes.readIntLe(bytes[3], bytes[2], bytes[1], bytes[0])
                290 -> HexBytes.signExtend(HexBytes.readShortLe(bytes[1], bytes[0]), 16)
                291 -> HexBytes.signExtend(HexBytes.readIntLe(0, bytes[2], bytes[1], bytes[0]), 24)
                292 -> HexBytes.signExtend(HexBytes.readIntLe(bytes[3], bytes[2], bytes[1], bytes[0]), 32)
                else -> null
            }
        }
        return value!!
    }
}

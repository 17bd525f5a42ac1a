/*
 * Holds the Modbus CRC-16 used to sign and check frames, plus the function codes a request can
 * carry.
 */
package app.modbus

class ModbusCodes {
    companion object {
        fun crc16(data: ByteArray): ByteArray {
            var crc = 0xFFFF

            for (element in data) {
                // Each byte is masked to 0..255 so a negative Kotlin byte does not sign-extend
                // into the register.
                crc = crc xor (element.toInt() and 0xff)

                for (j in 8 downTo 1) {
                    if (crc and 0x1 != 0) {
                        crc = crc shr 1 xor 0xA001
                    } else {
                        crc = crc shr 1
                    }
                }
            }
            // Modbus sends the CRC low byte first, then the high byte.
            return intArrayOf(crc and 0xFF, crc shr 8 and 0xFF)
                .map { it.toByte() }
                .toByteArray()
        }
    }

    sealed class FunctionCode(val code: Byte) {
        class ReadFunction(val registerCount: Int) : FunctionCode(0x03) {
            override fun toString(): String = "READ"
        }
    }
}

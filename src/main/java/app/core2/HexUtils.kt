/*
 * Formats a byte array as uppercase hex pairs joined by dashes after a "(0x)" prefix, e.g. bytes
 * 0x0A and 0xFF give "(0x)0A-FF". Null or empty input gives "".
 */
package app.core2

object HexUtils {
    private val HEX_DIGITS = "0123456789ABCDEF".toCharArray()

    @JvmStatic fun toHexString(bytes: ByteArray?): String {
        if (bytes == null || bytes.size == 0) {
            return ""
        }

        val hexChars = StringBuilder(3 * bytes.size - 1)
        hexChars.append("(0x)")
        for (i in (0..<bytes.size)) {
            val b = bytes[i]
            // Masking with 0xFF maps negative bytes into 0..255, e.g. -1 becomes 255, written
            // "FF".
            val v = (b.toInt() and 0xFF)
            hexChars.append(HEX_DIGITS[v ushr 4])
            hexChars.append(HEX_DIGITS[v and 0xF])
            if (i != bytes.size - 1) {
                hexChars.append("-")
            }
        }

        return hexChars.toString()
    }
}

/*
 * MAC address value that accepts 12 bare hex digits or the 17-character colon form and always
 * renders the colon form. Equality and hashing use the address exactly as given, so the bare and
 * colon spellings of one address compare unequal. toString and next work on the formatted form.
 */
package app.core2

import java.io.Serializable
import java.util.Locale

class MacAddress(val address: String) : Serializable {
    init {
        // Only the length is checked, e.g. "AABBCCDDEEFF" or "AA:BB:CC:DD:EE:FF".
        check(address.length == 12 || address.length == 17) { "Check failed." }
    }

    val formatted = address.formatAddress()

    init {
        if (address.length != 12) address.replace(":", "")
    }

    /** Returns the address incremented by one, carrying over 'F' digits. */
    fun next(): MacAddress {
        val str = formatted
        val address = StringBuilder(str)
        val reversed = str.reversed()
        // Walks from the right: each F becomes 0 and carries, colons are skipped as
        // non-alphanumeric, and the first other digit is incremented before the loop stops. E.g.
        // AA:BB:CC:DD:EE:FF becomes AA:BB:CC:DD:EF:00, and all F digits wrap to all zeros.
        for (i in 0 until str.length) {
            val char = reversed[i]
            val index = str.length - i - 1
            when {
                char == 'F' || char == 'f' -> address.setCharAt(index, '0')
                char.isLetterOrDigit() -> {
                    val h = char.toString().toInt(radix = 16).inc()
                    val valueHex = Integer.toHexString(h).uppercase(Locale.ROOT)
                    address.setCharAt(index, valueHex.first())
                    break
                }
            }
        }
        // Built from the formatted text, so the result is always in colon form.
        return MacAddress(address.toString())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MacAddress) {
            return false
        }
        if (address != other.address) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return address.hashCode()
    }

    override fun toString(): String {
        return formatted
    }

    companion object {
        // Inserts a colon between every pair of characters unless the address is already colon-separated.
        private fun String.formatAddress(): String {
            // Length 17 is taken as already colon-separated; 12 characters become six pairs, e.g.
            // AABBCCDDEEFF gives AA:BB:CC:DD:EE:FF.
            if (length == 17) {
                return this
            }
            val builder = StringBuilder()
            var start = 0
            while (start < length) {
                val end = start + 2
                builder.append(substring(start, end))
                if (end < length) {
                    builder.append(":")
                }
                start = end
            }
            return builder.toString()
        }
    }
}

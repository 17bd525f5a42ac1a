/*
 * Wraps a 16-bit value as an ASI device address with value equality, so instances holding the same
 * address are equal and hash alike.
 */
package device.address

class AsiCustomAddress(override val address: UShort) : AsiAddress, DeviceAddress {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Other address classes never match, even with the same number.
        if (other !is AsiCustomAddress) return false
        return address == other.address
    }

    override fun hashCode(): Int {
        return address.hashCode()
    }

    override fun toString(): String {
        return "AsiCustom(address=${address.toUShort()})"
    }
}

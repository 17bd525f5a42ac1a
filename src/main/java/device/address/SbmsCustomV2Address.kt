/*
 * Wraps a 16-bit value as an SBMS register address with value equality, so instances holding the
 * same address are equal and hash alike.
 */
package device.address

class SbmsCustomV2Address(override val address: UShort) : DeviceAddress, RegisterAddress {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A plain SbmsCustomAddress with the same number is not equal.
        if (other !is SbmsCustomV2Address) return false
        return address == other.address
    }

    override fun hashCode(): Int {
        return address.hashCode()
    }

    override fun toString(): String {
        return "SbmsCustomV2(address=$address)"
    }
}

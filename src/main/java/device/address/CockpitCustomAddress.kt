/*
 * Wraps a 16-bit value as a cockpit device address with value equality, so instances holding the
 * same address are equal and hash alike.
 */
package device.address

class CockpitCustomAddress(override val address: UShort) :
    CockpitAddress,
    DeviceAddress {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Other address classes never match, even with the same number.
        if (other !is CockpitCustomAddress) return false
        return address == other.address
    }

    override fun hashCode(): Int {
        return address.hashCode()
    }

    override fun toString(): String {
        return "CockpitCustom(address=${address.toUShort()})"
    }
}

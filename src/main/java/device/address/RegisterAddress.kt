package device.address

/**
 * A register on one of the bike's devices. The subtype names the device (PcbAddress,
 * CockpitAddress, ...), [address] the register within it.
 */
interface RegisterAddress {
    val address: UShort
}

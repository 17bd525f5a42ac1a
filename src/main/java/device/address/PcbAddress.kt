package device.address

/** A register of the bike's main board. */
interface PcbAddress : RegisterAddress

package device.address

/** A register of the bike's smart battery management system. */
interface SbmsAddress : RegisterAddress

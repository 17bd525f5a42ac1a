package device.address

/** A register of the bike's motor controller (ASI), described in the ASI register table. */
interface AsiAddress : RegisterAddress

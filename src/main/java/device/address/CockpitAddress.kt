package device.address

/** A register of the bike's cockpit. */
interface CockpitAddress : RegisterAddress

package app.battery

/**
 * A Koin single. The BLE callbacks resolve it on first use and record the bike's disconnection
 * details only once it is there.
 */
class BatteryRepository

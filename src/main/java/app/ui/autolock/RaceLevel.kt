package app.ui.autolock

/**
 * The auto-lock setting of the bike: value is the stored delay, 0 when auto-lock is off.
 */
data class RaceLevel(val value: Int)
